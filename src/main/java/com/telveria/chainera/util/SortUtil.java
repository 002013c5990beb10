/*
 * Sorts a list in place by the value of one named field of its elements, read through reflection.
 * The comparator picks a comparison for each pair from the field's declared type name. Numeric,
 * char and boolean values are converted through their string form, date and timestamp values are
 * cast, and any other type is compared with its own compareTo. A null list, or one with fewer than
 * two elements, is left untouched.
 */
package com.telveria.chainera.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SortUtil {
    /**
     * 对list中的数据按照指定字段排序
     *
     * @param list
     * @param sortField
     * @param sortMode
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> void sortList(List<T> list, final String sortField, final String sortMode) {
        if (null != list && list.size() >= 2) {

            // Collections.sort is stable, so elements whose fields compare equal, including pairs
            // that failed to compare, keep their relative order.
            Collections.sort(list, new Comparator<T>() {
                @Override
                public int compare(T a, T b) {
                    int ret = 0;
                    try {
                        // The field is looked up on the element's own class, then on its
                        // superclasses. Any exception in a comparison, such as a missing field,
                        // makes that pair compare as equal (0).
                        Field field = null;
                        // The field is found from a's class only and then read from b as well, so
                        // b must be an instance of the declaring class; otherwise the read throws
                        // and the pair compares as 0.
                        for (Class<?> c = a.getClass(); field == null && c != null; c = c.getSuperclass()) {
                            try {
                                field = c.getDeclaredField(sortField);
                            } catch (NoSuchFieldException ignored) {
                            }
                        }
                        field.setAccessible(true);
                        // The lowercased type name picks the branch by its suffix. A field of type
                        // int gives "int", Integer gives "java.lang.integer" and String gives
                        // "java.lang.string". The checks run in order, so the first matching
                        // suffix wins.
                        String type = field.getType().getName().toLowerCase();
                        Object v1 = field.get(a);
                        Object v2 = field.get(b);
                        // Sorting is ascending when sortMode is null or equals ASC ignoring case,
                        // e.g. "asc". Any other value, such as "DESC", sorts descending.
                        boolean ascending = null == sortMode || "ASC".equalsIgnoreCase(sortMode);
                        if (v1 == null || v2 == null) {
                            // A null value sorts before any other value when ascending, and after
                            // it when descending.
                            ret = v1 == v2 ? 0 : ((v1 == null) == ascending ? -1 : 1);
                        } else if (type.endsWith("string")) {
                            String t1 = v1.toString();
                            String t2 = v2.toString();
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("short")) {
                            Short t1 = Short.parseShort(v1.toString());
                            Short t2 = Short.parseShort(v2.toString());
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("byte")) {
                            Byte t1 = Byte.parseByte(v1.toString());
                            Byte t2 = Byte.parseByte(v2.toString());
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("char")) {
                            // Only the first character of each value is compared, by its numeric
                            // char code.
                            Integer t1 = (int) v1.toString().charAt(0);
                            Integer t2 = (int) v2.toString().charAt(0);
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("int") || type.endsWith("integer")) {
                            // Numbers compare as numbers, not as text: ascending puts 9 before 10,
                            // where the string branch would put "10" before "9".
                            Integer t1 = Integer.parseInt(v1.toString());
                            Integer t2 = Integer.parseInt(v2.toString());
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("long")) {
                            Long t1 = Long.parseLong(v1.toString());
                            Long t2 = Long.parseLong(v2.toString());
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("float")) {
                            Float t1 = Float.parseFloat(v1.toString());
                            Float t2 = Float.parseFloat(v2.toString());
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("double")) {
                            Double t1 = Double.parseDouble(v1.toString());
                            Double t2 = Double.parseDouble(v2.toString());
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("boolean")) {
                            // In ascending mode false sorts before true.
                            Boolean t1 = Boolean.parseBoolean(v1.toString());
                            Boolean t2 = Boolean.parseBoolean(v2.toString());
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("date")) {
                            Date t1 = (Date) v1;
                            Date t2 = (Date) v2;
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else if (type.endsWith("timestamp")) {
                            Timestamp t1 = (Timestamp) v1;
                            Timestamp t2 = (Timestamp) v2;
                            ret = ascending ? t1.compareTo(t2) : t2.compareTo(t1);
                        } else {
                            // For any other type, the compareTo declared on the field's type,
                            // taking that same type, is invoked on v1. The result is negated for
                            // descending order. If that type declares no such method, the
                            // exception leaves ret at 0.
                            Method compareTo = field.getType().getDeclaredMethod("compareTo", field.getType());
                            compareTo.setAccessible(true);
                            ret = (Integer) compareTo.invoke(v1, v2);
                            ret = ascending ? ret : (-1 * ret);
                        }
                    } catch (Exception e) {
                        String message = e.getLocalizedMessage();
                        System.out.println(message);
                        e.printStackTrace();
                    }
                    // ret stays 0 when any step above threw, so that pair counts as equal.
                    return ret;
                }

            });
        }

    }


}
