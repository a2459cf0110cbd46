/*
 * Read-only holder for an article's id, title and content as Strings. Each getter returns null
 * until the value is filled from outside.
 */
package com.melvitia.bean.discover;

public class ArticleTwo {
    private String article_content;
    private String article_id;
    private String article_title;

    public String getArticle_content() {
        return article_content;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getArticle_title() {
        return article_title;
    }
}
