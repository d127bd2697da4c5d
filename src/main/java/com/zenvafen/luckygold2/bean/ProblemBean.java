package com.zenvafen.luckygold2.bean;

/**
 * One frequent question and its answer.
 */
public class ProblemBean {
  private String title;
  private String content;

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
