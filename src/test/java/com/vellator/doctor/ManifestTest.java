/*
 * Checks the source manifest XML directly, requiring every element that holds an intent-filter to
 * declare android:exported.
 */
package com.vellator.doctor;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/** The manifest as Android 12 and later install it (targetSdk 34). */
public class ManifestTest {

    @Test
    public void everyComponentWithAnIntentFilterSaysWhetherOtherAppsMayStartIt() throws Exception {
        // The default DocumentBuilderFactory is not namespace-aware, so attributes are matched by
        // their literal prefixed names such as "android:exported".
        Document manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("../src/main/AndroidManifest.xml"));
        NodeList filters = manifest.getElementsByTagName("intent-filter");
        assertTrue(filters.getLength() > 1);
        for (int i = 0; i < filters.getLength(); i++) {
            // An intent-filter's parent is its component element, so each filter checks one
            // activity, service or receiver; the component's name is shown in the failure message.
            Element component = (Element) filters.item(i).getParentNode();
            assertTrue(component.getAttribute("android:name"), component.hasAttribute("android:exported"));
        }
    }
}
