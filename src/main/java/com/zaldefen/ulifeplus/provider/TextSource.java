/*
 * Declares a source that supplies a string on demand through get.
 */
package com.zaldefen.ulifeplus.provider;

public interface TextSource {
    String get();
}
