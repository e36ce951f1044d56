/*
 * Declares an empty class with no fields or methods.
 */
package com.telvedex.mindlib.data.article;

public class ArticleStub {
}
