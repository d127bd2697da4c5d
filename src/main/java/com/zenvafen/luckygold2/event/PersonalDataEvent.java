package com.zenvafen.luckygold2.event;

/**
 * A profile screen saved; message names it.
 */
public class PersonalDataEvent {
  private String message;

  public PersonalDataEvent() {
  }

  public PersonalDataEvent(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
}
