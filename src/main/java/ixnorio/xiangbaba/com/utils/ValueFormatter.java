package ixnorio.xiangbaba.com.utils;

/**
 * 值格式化工具
 */
public  class ValueFormatter {

    /**
     * A null target or an empty toString gives "--".
     */
    public static String toStringOrDefault(Object target){
        String result = ""+target;
        if(target == null || result.equals("")){
            return "--";
        }
        return result;
    }
}
