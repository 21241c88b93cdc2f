/*
 * Fifteen int compile-time constants cover 2131230720 through 2131230734 without a gap (2131230734
 * - 2131230720 + 1 = 15), each equal to the digits in its name. javac inlines them into the
 * classes that read them.
 */
package com.app.drawables;

public final class ViewIds {

    public static final int view2131230720 = 2131230720;
    public static final int view2131230721 = 2131230721;
    public static final int view2131230722 = 2131230722;
    public static final int view2131230723 = 2131230723;
    /**
     * Declaration order jumps here: 2131230728 and 2131230729 precede 2131230724 to 2131230726,
     * and 2131230727 comes second to last, so source order does not match numeric order.
     */
    public static final int view2131230728 = 2131230728;
    public static final int view2131230729 = 2131230729;
    public static final int view2131230724 = 2131230724;
    public static final int view2131230725 = 2131230725;
    public static final int view2131230726 = 2131230726;
    public static final int view2131230730 = 2131230730;
    public static final int view2131230731 = 2131230731;
    public static final int view2131230732 = 2131230732;
    public static final int view2131230733 = 2131230733;
    public static final int view2131230727 = 2131230727;
    public static final int view2131230734 = 2131230734;

}
