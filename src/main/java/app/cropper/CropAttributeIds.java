/*
 * Keeps a fixed table of 40 integer ids in ascending order. Code that reads the table by position
 * depends on this order, so inserting or reordering entries shifts every later index.
 */
package app.cropper;

public abstract class CropAttributeIds {
    public static final int[] attributeIds = new int[]{
            2130968959, 2130968971, 2130968972, 2130968973, 2130968974,
            2130968975, 2130968976, 2130968977, 2130968978, 2130968979,
            2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
            2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
            2130968990, 2130968991, 2130968992, 2130968993, 2130968994,
            2130968995, 2130968996, 2130968997, 2130968998, 2130968999,
            2130969000, 2130969001, 2130969002, 2130969003, 2130969004,
            2130969005, 2130969006, 2130969007, 2130969008, 2130969009
    };
}
