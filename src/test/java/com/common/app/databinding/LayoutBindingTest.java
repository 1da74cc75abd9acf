/*
 * Finds each compiled view binding class and calls its static inflate(LayoutInflater, ViewGroup,
 * boolean) by reflection, with an inflater themed by AppTheme. Failures are collected instead of
 * thrown at once, so one run reports every broken layout. The test also fails when it finds no
 * binding class at all.
 */
package com.common.app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import com.common.app.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout through its binding class, so a view missing from a layout, or one of
 * another type than the binding casts it to, fails here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LayoutBindingTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The ContextThemeWrapper supplies AppTheme, so theme attributes that the layouts
        // reference can resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // A parent lets inflate work out the root's layout params; with attachToRoot false, the
        // views are never added to it.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (Class<?> binding : bindingClasses()) {
            Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            try {
                // The receiver is null because inflate is static. Anything thrown inside it
                // arrives wrapped in an InvocationTargetException.
                ViewBinding result = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                assertNotNull(result.getRoot());
                inflated++;
            } catch (InvocationTargetException e) {
                // getCause is the error from the layout itself, for example a NullPointerException
                // for a missing required view or a ClassCastException for a view of the wrong
                // type.
                failures.add(binding.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals("failed: " + failures, 0, failures.size());
        // Guards against an empty folder, where the loop would pass without checking anything.
        assertFalse("no binding class found", inflated == 0);
    }

    private static List<Class<?>> bindingClasses() throws ClassNotFoundException {
        // the bindings that are in the build: Maven runs tests from the project's folder
        File dir = new File("target/classes/com/common/app/databinding");
        List<Class<?>> classes = new ArrayList<>();
        // dir.list() returns null when the folder does not exist, and the loop then ends the test
        // with a NullPointerException.
        for (String name : dir.list()) {
            if (name.endsWith("Binding.class")) {
                // Removing .class leaves the simple name, so FooBinding.class is loaded as
                // com.common.app.databinding.FooBinding.
                classes.add(Class.forName("com.common.app.databinding." + name.replace(".class", "")));
            }
        }
        return classes;
    }
}
