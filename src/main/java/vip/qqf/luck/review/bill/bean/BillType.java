/*
 * Holds one bill category for a picker: its numeric type, its display name, and the icon resources
 * shown when it is selected or not.
 */
package vip.qqf.luck.review.bill.bean;

public class BillType {
    public int selectedIcon;
    public int unSelectedIcon;
    public String name;
    public int type;

    public BillType(int type, String name, int selectedIcon, int unSelectedIcon) {
        this.type = type;
        this.name = name;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }
}
