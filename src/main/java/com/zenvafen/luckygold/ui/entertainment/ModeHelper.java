/*
 * Holds static helpers that give the bet-mode lists shown in the main grid and side menu, and
 * apply a chosen Mode to every QuizBean. A mode with a positive ratio scales each bet. CLEAR
 * zeroes all bets. MORE leaves values alone. Any other mode fills matching numbers with STANDARD
 * amounts and zeroes the rest. After every mode, a cell is checked exactly when its value is
 * non-zero.
 */
package com.zenvafen.luckygold.ui.entertainment;

import com.zenvafen.luckygold.model.Mode;
import com.zenvafen.luckygold.model.QuizBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 投注方式：按号码的类别（单、双、大、小……）用标准投注额填满 28 格，按倍数放大缩小，或清空。
 * 开奖号码是 0-9 中三个数字之和，STANDARD[n] 是和为 n 的组合数（共 1000），全包时各号码按它投注。
 */
public class ModeHelper {

    /**
     * Indexed by the bet number 0-27, so the table must keep exactly 28 entries and stay
     * symmetric.
     */
    public static final int[] STANDARD = {1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 63, 69, 73, 75,
            75, 73, 69, 63, 55, 45, 36, 28, 21, 15, 10, 6, 3, 1};

    /** 主网格的方式；withMore 时最后一格是“更多”，打开侧边的其余方式 */
    public static List<Mode> getMethodModes(boolean withMore) {
        // A new mutable list is built on each call, so adding MORE does not touch shared state.
        List<Mode> modes = new ArrayList<>(Arrays.asList(Mode.ALL, Mode.SINGLE, Mode.DOUBLE, Mode.BIG, Mode.SMALl,
                Mode.MIDDLE, Mode.LINE, Mode.BIGSINGLE, Mode.SMALLSINGLE, Mode.BIGDOUBLE, Mode.SMALLDOUBLE,
                Mode.BIGLINE, Mode.SMALLLINE, Mode.SINGLELINE, Mode.DOUBLELINE));
        if (withMore) {
            modes.add(Mode.MORE);
        }
        return modes;
    }

    /** 侧边的倍数和清空 */
    public static List<Mode> getMenuModes() {
        return new ArrayList<>(Arrays.asList(Mode.x0_5, Mode.x0_8, Mode.x1_2, Mode.x1_5, Mode.x2, Mode.x5,
                Mode.x10, Mode.CLEAR));
    }

    public static void applyMode(Mode mode, List<QuizBean> beans) {
        for (QuizBean bean : beans) {
            // The ratio is tested first, so a multiplier mode never reaches the category match.
            // For example 75 with ratio 1.5 gives 112.5, which rounds to 113.
            if (mode.getRatio() > 0) {
                bean.setValue(Math.round(bean.getValue() * mode.getRatio()));
            } else if (mode == Mode.CLEAR) {
                bean.setValue(0);
            } else if (mode != Mode.MORE) {
                bean.setValue(matches(mode, bean.getIndex()) ? STANDARD[bean.getIndex()] : 0);
            }
            // Keeps the checkbox in step with the value, so a scaled bet that rounds to 0 also
            // becomes unchecked.
            bean.setCheck(bean.getValue() != 0);
        }
    }

    /** 小 0-13，大 14-27，中 10-17，边 0-9 和 18-27 */
    private static boolean matches(Mode mode, int n) {
        // For example n = 13 is single, small (13 < 14) and middle (10-17), so SMALLSINGLE and
        // MIDDLE match but no line mode does; n = 18 matches BIG, DOUBLE, BIGLINE and DOUBLELINE.
        boolean single = n % 2 == 1;
        boolean big = n >= 14;
        boolean line = n <= 9 || n >= 18;
        switch (mode) {
            case ALL:
                return true;
            case SINGLE:
                return single;
            case DOUBLE:
                return !single;
            case BIG:
                return big;
            case SMALl:
                return !big;
            case MIDDLE:
                return n >= 10 && n <= 17;
            case LINE:
                return line;
            case BIGSINGLE:
                return big && single;
            case SMALLSINGLE:
                return !big && single;
            case BIGDOUBLE:
                return big && !single;
            case SMALLDOUBLE:
                return !big && !single;
            case BIGLINE:
                return n >= 18;
            case SMALLLINE:
                return n <= 9;
            case SINGLELINE:
                return line && single;
            case DOUBLELINE:
                return line && !single;
            // Multiplier, CLEAR and MORE never get here from applyMode; for any other mode, false
            // zeroes every cell.
            default:
                return false;
        }
    }
}
