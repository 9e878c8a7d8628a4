/*
 * Inflates every XML layout found under src/main/res/layout in a plain activity themed with
 * AppTheme. It also checks that a generated view binding reports a removed required view by its
 * full resource name, and that CustomTabView binds its title.
 */
package com.dranoren.slandroidjacksonhole.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranoren.slandroidjacksonhole.R;
import com.dranoren.slandroidjacksonhole.view.CustomTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every layout of the app inflates under its theme; a binding binds its views and names the one a layout lacks. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsAndBindingsTest {

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the inflater is taken, so theme attributes used by the layouts
        // resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // File names are read from the source tree relative to the working directory. The count
        // check keeps an empty or wrong directory from letting the loop pass with nothing
        // inflated.
        String[] names = new File("src/main/res/layout").list();
        assertTrue(names.length > 100);
        for (String name : names) {
            // The resource id comes from the file name without .xml. An unknown name gives 0, and
            // inflate then throws.
            int id = activity.getResources().getIdentifier(name.replace(".xml", ""), "layout", activity.getPackageName());
            assertNotNull(name, inflater.inflate(id, null, false));
        }
    }

    @Test
    public void bindingBindsItsViewsAndNamesAMissingOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        ActivitySignupBinding binding = ActivitySignupBinding.inflate(LayoutInflater.from(activity));
        assertNotNull(binding.btnGuest);
        assertNotNull(binding.imgBackground);
        ((ViewGroup) binding.btnConnect.getParent()).removeView(binding.btnConnect);
        try {
            ActivitySignupBinding.bind(binding.getRoot());
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.dranoren.slandroidjacksonhole:id/btn_connect", e.getMessage());
        }
        // the one data-binding layout binds through the project's mapper
        CustomTabView tab = new CustomTabView(activity);
        assertNotNull(tab.tvTitle);
    }
}
