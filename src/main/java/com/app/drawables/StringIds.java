/*
 * Maps names to int values for code elsewhere to use, with each constant's value matching the
 * digits after its name prefix. All 134 fields are static final and set from literals, so they are
 * compile-time constants that javac inlines into every class reading them. A change here reaches
 * those classes only after they recompile, while the same property lets callers place these values
 * in switch labels. The class has no methods and no mutable state.
 */
package com.app.drawables;

/**
 * Being final, the class cannot be extended. With no declared constructor the implicit public one
 * exists, but an instance holds nothing, since every member is static.
 */
public final class StringIds {

    /**
     * The 134 values fill 2131361792 to 2131361925 with none skipped: 2131361925 - 2131361792 + 1
     * = 134. Duplicate names cannot compile, so no two fields share a value. Declaration order is
     * unrelated to value order, so this first field, 2131361910, is neither the smallest nor the
     * largest.
     */
    public static final int string2131361910 = 2131361910;
    public static final int string2131361911 = 2131361911;
    public static final int string2131361808 = 2131361808;
    public static final int string2131361894 = 2131361894;
    public static final int string2131361810 = 2131361810;
    public static final int string2131361809 = 2131361809;
    public static final int string2131361800 = 2131361800;
    public static final int string2131361793 = 2131361793;
    /**
     * 2131361792 is the lowest value in the table, yet it is declared after 2131361793, so
     * neighbours in the source are not numeric neighbours.
     */
    public static final int string2131361792 = 2131361792;
    public static final int string2131361795 = 2131361795;
    public static final int string2131361794 = 2131361794;
    public static final int string2131361813 = 2131361813;
    public static final int string2131361802 = 2131361802;
    public static final int string2131361837 = 2131361837;
    public static final int string2131361877 = 2131361877;
    public static final int string2131361829 = 2131361829;
    public static final int string2131361898 = 2131361898;
    public static final int string2131361824 = 2131361824;
    public static final int string2131361914 = 2131361914;
    public static final int string2131361913 = 2131361913;
    public static final int string2131361912 = 2131361912;
    public static final int string2131361919 = 2131361919;
    public static final int string2131361873 = 2131361873;
    public static final int string2131361872 = 2131361872;
    public static final int string2131361858 = 2131361858;
    public static final int string2131361861 = 2131361861;
    public static final int string2131361848 = 2131361848;
    public static final int string2131361908 = 2131361908;
    public static final int string2131361906 = 2131361906;
    public static final int string2131361844 = 2131361844;
    public static final int string2131361845 = 2131361845;
    public static final int string2131361840 = 2131361840;
    public static final int string2131361843 = 2131361843;
    public static final int string2131361871 = 2131361871;
    public static final int string2131361874 = 2131361874;
    public static final int string2131361835 = 2131361835;
    public static final int string2131361836 = 2131361836;
    public static final int string2131361883 = 2131361883;
    public static final int string2131361885 = 2131361885;
    public static final int string2131361884 = 2131361884;
    public static final int string2131361892 = 2131361892;
    public static final int string2131361923 = 2131361923;
    public static final int string2131361900 = 2131361900;
    public static final int string2131361899 = 2131361899;
    public static final int string2131361895 = 2131361895;
    public static final int string2131361876 = 2131361876;
    public static final int string2131361875 = 2131361875;
    public static final int string2131361811 = 2131361811;
    public static final int string2131361863 = 2131361863;
    public static final int string2131361864 = 2131361864;
    public static final int string2131361865 = 2131361865;
    public static final int string2131361862 = 2131361862;
    /**
     * Each constant is a compile-time constant and all values differ, so any set of them can serve
     * together as case labels in one switch without a duplicate-label error.
     */
    public static final int string2131361797 = 2131361797;
    public static final int string2131361891 = 2131361891;
    public static final int string2131361890 = 2131361890;
    public static final int string2131361857 = 2131361857;
    public static final int string2131361859 = 2131361859;
    public static final int string2131361860 = 2131361860;
    public static final int string2131361917 = 2131361917;
    public static final int string2131361918 = 2131361918;
    public static final int string2131361915 = 2131361915;
    public static final int string2131361916 = 2131361916;
    public static final int string2131361801 = 2131361801;
    public static final int string2131361851 = 2131361851;
    public static final int string2131361852 = 2131361852;
    public static final int string2131361922 = 2131361922;
    /**
     * The fields are plain int, not an enum, so a method taking one of these accepts any int, and
     * a mistyped literal compiles just as well. Only the name-equals-value pattern lets a reader
     * check each line by eye.
     */
    public static final int string2131361853 = 2131361853;
    public static final int string2131361834 = 2131361834;
    public static final int string2131361887 = 2131361887;
    public static final int string2131361889 = 2131361889;
    public static final int string2131361888 = 2131361888;
    public static final int string2131361886 = 2131361886;
    public static final int string2131361901 = 2131361901;
    public static final int string2131361904 = 2131361904;
    public static final int string2131361903 = 2131361903;
    public static final int string2131361902 = 2131361902;
    public static final int string2131361842 = 2131361842;
    public static final int string2131361841 = 2131361841;
    public static final int string2131361907 = 2131361907;
    public static final int string2131361849 = 2131361849;
    public static final int string2131361833 = 2131361833;
    public static final int string2131361832 = 2131361832;
    public static final int string2131361830 = 2131361830;
    public static final int string2131361831 = 2131361831;
    public static final int string2131361806 = 2131361806;
    public static final int string2131361805 = 2131361805;
    public static final int string2131361807 = 2131361807;
    public static final int string2131361878 = 2131361878;
    public static final int string2131361924 = 2131361924;
    public static final int string2131361879 = 2131361879;
    public static final int string2131361882 = 2131361882;
    public static final int string2131361881 = 2131361881;
    public static final int string2131361880 = 2131361880;
    public static final int string2131361846 = 2131361846;
    public static final int string2131361847 = 2131361847;
    /**
     * 2131361925, the highest value, appears mid-list, so a range check written against the first
     * or last declared field would miss it.
     */
    public static final int string2131361925 = 2131361925;
    public static final int string2131361897 = 2131361897;
    public static final int string2131361909 = 2131361909;
    public static final int string2131361905 = 2131361905;
    public static final int string2131361812 = 2131361812;
    public static final int string2131361803 = 2131361803;
    public static final int string2131361921 = 2131361921;
    public static final int string2131361804 = 2131361804;
    public static final int string2131361796 = 2131361796;
    public static final int string2131361798 = 2131361798;
    public static final int string2131361920 = 2131361920;
    public static final int string2131361799 = 2131361799;
    public static final int string2131361893 = 2131361893;
    public static final int string2131361828 = 2131361828;
    public static final int string2131361896 = 2131361896;
    public static final int string2131361850 = 2131361850;
    public static final int string2131361854 = 2131361854;
    public static final int string2131361856 = 2131361856;
    public static final int string2131361855 = 2131361855;
    public static final int string2131361839 = 2131361839;
    public static final int string2131361838 = 2131361838;
    public static final int string2131361820 = 2131361820;
    public static final int string2131361821 = 2131361821;
    public static final int string2131361822 = 2131361822;
    public static final int string2131361819 = 2131361819;
    public static final int string2131361867 = 2131361867;
    public static final int string2131361868 = 2131361868;
    public static final int string2131361817 = 2131361817;
    public static final int string2131361818 = 2131361818;
    public static final int string2131361869 = 2131361869;
    public static final int string2131361816 = 2131361816;
    public static final int string2131361823 = 2131361823;
    public static final int string2131361826 = 2131361826;
    public static final int string2131361827 = 2131361827;
    public static final int string2131361825 = 2131361825;
    public static final int string2131361815 = 2131361815;
    public static final int string2131361814 = 2131361814;
    public static final int string2131361870 = 2131361870;
    /**
     * This is the last field declared. A reference to a name not declared in this class fails at
     * compile time rather than at run time.
     */
    public static final int string2131361866 = 2131361866;

}
