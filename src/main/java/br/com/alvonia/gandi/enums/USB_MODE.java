package br.com.alvonia.gandi.enums;

/**
 * This enum contains all mode operation of USB port
 * in this equipment. Printer and HID can be exceptions
 * of "Block All".
 */
public enum USB_MODE {
    UNBLOCK_ALL(0),
    BLOCK_ALL(1),
    BLOCK_ALL_EXCEPT_PRINTER(2),
    BLOCK_ALL_EXCEPT_HID(3),
    /**
     * Code 4 is a separate mode, not the sum of 2 and 3.
     */
    BLOCK_ALL_EXCEPT_PRINTER_AND_HID(4);

    private int value;

    USB_MODE(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
