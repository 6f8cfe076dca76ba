/*
 * Inflates every layout file found on disk by resource name inside one activity, and inflates it a
 * second time through DataBindingUtil when its text carries a binding tag. Failures are collected
 * per layout and reported together, so one broken layout does not hide the others.
 */
package com.vellator.doctor;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of src/main/res inflates with the app's theme: its view classes exist and fit; a
 * data-binding layout also gets its binding, whose tags and ids must match the layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() {
        // The activity provides a context; the theme set just after supplies the attributes that
        // themed views resolve while inflating.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        // The path is resolved against the working directory, so the test expects to run one level
        // below the folder that holds src.
        File[] files = new File("../src/main/res/layout").listFiles();
        // The count guards against reading the wrong folder or a nearly empty one.
        assertTrue(files.length > 200);
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            // AssertionError is not a RuntimeException, so a layout with no resource id stops the
            // whole test here instead of being collected.
            assertNotEquals(name, 0, id);
            try {
                inflater.inflate(id, parent, false);
                // The quoted tag is the same form that DataBinderMapperImpl matches, such as
                // "layout/video_call_activity_0".
                if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("\"layout/" + name + "_0\"")) {
                    assertNotNull(name, DataBindingUtil.inflate(inflater, id, parent, false));
                }
            } catch (RuntimeException | IOException e) {
                // Each failure is recorded as "name: exception", one per layout.
                failed.add(name + ": " + e);
            }
        }
        // Every failure is listed on its own line in the assertion message.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
