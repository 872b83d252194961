/** Stand-in for AigeStudio DatePicker (not served by any registry): the pick mode; only single-day picking. */
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE
}
