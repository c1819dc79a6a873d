package com.naver.glink.android.sdk.model;

public class Article {

    public int articleId;

    public String subject;
}
