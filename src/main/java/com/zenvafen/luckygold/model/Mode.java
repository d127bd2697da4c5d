/*
 * Enum of the selectable modes, each with a display label; the first seven constants also carry a
 * float multiplier, while label-only constants keep the default ratio of 0.
 */
package com.zenvafen.luckygold.model;

public enum Mode {
    x0_5("x0.5", 0.5F), x0_8("x0.8", 0.8f), x1_2("x1.2", 1.2f), x1_5("x1.5", 1.5f), x2("x2", 2.0f),
    x5("x5", 5.0f), x10("x10", 10.0f), CUSTOM("自定义"), ALL("全包"), BLANK(""),
    MORE("更多"), CANCEL("取消"), CLEAR("清空"), REFRESH("刷新"),
    SINGLE("单"), DOUBLE("双"), BIG("大"), SMALl("小"), MIDDLE("中"),
    LINE("边"),
    BIGSINGLE("大单"), SMALLSINGLE("小单"),
    BIGDOUBLE("大双"), SMALLDOUBLE("小双"),
    BIGLINE("大边"), SMALLLINE("小边"),
    SINGLELINE("单边"), DOUBLELINE("双边");

    private String name;
    private float ratio;

    Mode(String name, float ratio) {
        this.name = name;
        this.ratio = ratio;
    }

    Mode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * setName and setRatio change the one shared enum constant, so the new value is seen by every
     * user of that constant for the rest of the process.
     */
    public void setName(String name) {
        this.name = name;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
