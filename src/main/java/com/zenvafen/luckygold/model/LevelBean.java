/*
 * Holds one level's number, name, description and reward as plain fields with getters and setters.
 */
package com.zenvafen.luckygold.model;

/**
 * 收徒等级：第几级、名称、说明和奖励
 */
public class LevelBean {

    /**
     * An int that is 0 when unset, so a missing value cannot be told apart from a real level 0.
     */
    private int level;
    private String name;
    private String message;
    private String reward;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
