package com.obravia.platform.api.model;

/**
 * Version information as the newer-version query returns it.
 */
public class NewerVersionInfo extends VersionInfo {
}
