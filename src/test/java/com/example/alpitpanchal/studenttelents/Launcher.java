package com.example.alpitpanchal.studenttelents;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app as Android's launcher does, in Robolectric, and prints what its screen shows.
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        // setup() drives the activity through create, start and resume, so the network check and
        // first load are done before printing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getTitle());
        // Without a network the activity shows text instead of loading a page.
        System.out.println(activity.txt_nonetwork.getVisibility() == View.VISIBLE
                ? activity.txt_nonetwork.getText() : shadowOf(activity.comwebview).getLastLoadedUrl());
    }
}
