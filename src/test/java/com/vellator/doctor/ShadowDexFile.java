package com.vellator.doctor;

import dalvik.system.DexFile;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;

/**
 * The host's dex file. On a device a DexFile opened on the app's source (the APK) lists the
 * classes the app was built with; ARouter.init reads its route tables from that list. Robolectric
 * runs the classes from the class path and its DexFile lists nothing, so here a DexFile lists the
 * classes of the class path (set in robolectric.properties).
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    private static List<String> classNames;

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames());
    }

    private static synchronized List<String> classNames() {
        if (classNames == null) {
            List<String> names = new ArrayList<>();
            String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            for (String entry : classPath.split(File.pathSeparator)) {
                File file = new File(entry);
                if (file.isDirectory()) {
                    addClasses(file, "", names);
                } else if (file.getName().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(file)) {
                        jar.stream().filter(e -> e.getName().endsWith(".class"))
                                .forEach(e -> names.add(className(e.getName())));
                    } catch (IOException e) {
                        // not a readable jar: nothing of the app's in it
                    }
                }
            }
            classNames = names;
        }
        return classNames;
    }

    private static void addClasses(File dir, String prefix, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                addClasses(f, prefix + f.getName() + "/", names);
            } else if (f.getName().endsWith(".class")) {
                names.add(className(prefix + f.getName()));
            }
        }
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
