/*
 * Finds every view-binding class, from compiled classes on the class path and from the source
 * tree, and inflates each one with the LayoutInflater of a themed AppCompat activity. For each
 * binding it checks that the root and every public instance field are non-null, and records any
 * exception thrown inside inflate. Failures are collected rather than thrown, so one run reports
 * every broken binding together with a count of those that inflated. A name found only among the
 * sources, with no class to load, also counts as a failure.
 */
package com.dorlarix.wowsay.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.dorlarix.wowsay.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;

/**
 * Every binding class of the app inflates its layout: each view it binds is there with its type
 * (a missing view throws from bind(), a wrong type throws ClassCastException), and no field is null.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingsInflateTest {

    private static final String PACKAGE = "com.dorlarix.wowsay.databinding";
    /**
     * A relative path resolved against the JVM's working directory; if it is not a directory
     * there, it adds no names.
     */
    private static final String SOURCES = "src/main/java/com/dorlarix/wowsay/databinding";

    @Test
    public void everyBindingInflatesWithAllItsViews() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup, so the widgets in the layouts find their theme attributes when
        // inflated.
        controller.get().setTheme(R.style.Theme_Wowsay);
        AppCompatActivity activity = controller.setup().get();
        // SimpleDraweeView needs Fresco before it is inflated; no native code under the JVM
        Fresco.initialize(activity, null, null, false);
        LayoutInflater inflater = activity.getLayoutInflater();

        TreeSet<String> names = bindingNames();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String name : names) {
            Class<?> cls;
            try {
                // Fails for a name seen only in the source tree, whose source was not compiled
                // into this build.
                cls = Class.forName(PACKAGE + "." + name);
            } catch (ClassNotFoundException e) {
                failures.add(name + ": class not built");
                continue;
            }
            try {
                // The static inflate(LayoutInflater) is looked up reflectively. A class without it
                // throws NoSuchMethodException, which fails the whole test instead of being
                // listed.
                Method inflate = cls.getMethod("inflate", LayoutInflater.class);
                // A static method, so the receiver is null.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                View root = binding.getRoot();
                if (root == null) {
                    failures.add(name + ": getRoot() is null");
                }
                // Only public instance fields, the bound views, are checked; static and non-public
                // members are skipped.
                for (Field field : cls.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || !Modifier.isPublic(mod)) {
                        continue;
                    }
                    if (field.get(binding) == null) {
                        failures.add(name + "." + field.getName() + " is null");
                    }
                }
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        // Stops a run with nothing found from passing, as when neither the class path nor the
        // source directory holds the package.
        assertTrue("no binding class found", !names.isEmpty());
        // The message reads, for example, "40 of 42 bindings inflated; failures:" followed by one
        // line per failure.
        assertTrue(inflated + " of " + names.size() + " bindings inflated; failures:\n"
                + String.join("\n", failures), failures.isEmpty());
    }

    /** The binding classes on the class path, and those whose source is in the tree (so none is left out of the build). */
    private static TreeSet<String> bindingNames() throws Exception {
        TreeSet<String> names = new TreeSet<>();
        // One URL per class-path entry holding the package directory, so classes spread over
        // several output folders are all found.
        Enumeration<URL> dirs = BindingsInflateTest.class.getClassLoader().getResources(PACKAGE.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL url = dirs.nextElement();
            // Only directories are listed; a jar: URL cannot become a File and is skipped.
            if (!"file".equals(url.getProtocol())) {
                continue;
            }
            addNames(new File(url.toURI()), ".class", names);
        }
        // The TreeSet merges both sets by name, so a binding that is both compiled and in source
        // is checked once, in sorted order.
        addNames(new File(SOURCES), ".java", names);
        return names;
    }

    private static void addNames(File dir, String suffix, TreeSet<String> names) {
        File[] files = dir.listFiles();
        // listFiles returns null when the path is missing or is not a directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String fileName = file.getName();
            // The Binding suffix picks out binding classes and their sources; names with $ are
            // nested or anonymous classes.
            if (fileName.endsWith("Binding" + suffix) && !fileName.contains("$")) {
                // Drops the extension: FooBinding.class becomes FooBinding.
                names.add(fileName.substring(0, fileName.length() - suffix.length()));
            }
        }
    }
}
