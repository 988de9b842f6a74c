/*
 * Single-method contract for anything that can report a version name string.
 */
package br.com.alvonia.gandi;

public interface VersionSource {
   String getVersionName();
}
