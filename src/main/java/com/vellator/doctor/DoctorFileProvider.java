/*
 * Empty FileProvider subclass serving app files through content URIs.
 */
package com.vellator.doctor;

import androidx.core.content.FileProvider;

public class DoctorFileProvider extends FileProvider {
}
