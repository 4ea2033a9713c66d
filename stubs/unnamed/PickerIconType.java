// Stand-in for a colour-picker library's wheel types: the look asked of the picker's swatches.
package unnamed;

public class PickerIconType {
    public enum WheelType {
        FLOWER
    }
}
