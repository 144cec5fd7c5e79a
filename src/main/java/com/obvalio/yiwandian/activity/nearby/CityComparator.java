package com.obvalio.yiwandian.activity.nearby;

import com.obvalio.yiwandian.bean.CategoryNode;

import java.util.Comparator;

/**
 * Orders "@" first, "#" last, and other names by String order. Equal names compare as 0; the other
 * checks run in sequence, so a left "@" wins before a right "#" is tested.
 */
public final class CityComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        CategoryNode cn1 = (CategoryNode)lhs;
        CategoryNode cn2 = (CategoryNode)rhs;
        if (cn1.getName().equals(cn2.getName())) {
            return 0;
        }
        if (cn1.getName().equals("@")) {
            return -1;
        }
        if (cn2.getName().equals("#")) {
            return -1;
        }
        if (cn1.getName().equals("#")) {
            return 1;
        }
        if (cn2.getName().equals("@")) {
            return 1;
        }
        return cn1.getName().compareTo(cn2.getName());
    }
}
