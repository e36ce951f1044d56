/*
 * Declares an empty class with no fields or methods.
 */
package com.telvedex.mindlib.data.misc;

public class ModuleBase {
}
