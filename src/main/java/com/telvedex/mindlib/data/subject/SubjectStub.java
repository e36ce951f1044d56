/*
 * Declares an empty class with no fields or methods.
 */
package com.telvedex.mindlib.data.subject;

public class SubjectStub {
}
