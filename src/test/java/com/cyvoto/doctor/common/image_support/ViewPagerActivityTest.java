/*
 * Starts the image gallery through its static start method with two paths and index 1. It then
 * builds the activity from the captured intent and checks that it holds both images and shows the
 * second one first.
 */
package com.cyvoto.doctor.common.image_support;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerActivityTest {

    @Test
    public void opensTheGalleryOnTheTappedImage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPagerActivity.start(host, Arrays.asList("http://127.0.0.1/a.jpg", "/sdcard/b.png"), 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ViewPagerActivity activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().visible().get();
        // The pager is the first child of the content frame, which is the root view the activity
        // set.
        RecyclerView pager = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getItemCount());
        // Laid out by hand at 480 by 800 so the layout manager has visible items; index 1 must be
        // the first visible one.
        pager.measure(0, 0);
        pager.layout(0, 0, 480, 800);
        assertEquals(1, ((LinearLayoutManager) pager.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
