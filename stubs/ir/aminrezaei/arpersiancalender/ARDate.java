// Replacement of the AR Persian calendar library for this project: today's Jalali date.
package ir.aminrezaei.arpersiancalender;

public class ARDate {
    private final ARCalender today = ARCalender.fromEpochDay(java.time.LocalDate.now().toEpochDay());

    public int getDay() {
        return today.day;
    }

    public int getMonth() {
        return today.month;
    }

    public int getYear() {
        return today.year;
    }
}
