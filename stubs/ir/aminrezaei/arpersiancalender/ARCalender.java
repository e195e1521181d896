// Replacement of the AR Persian calendar library for this project: a Jalali (Solar Hijri) date and its arithmetic.
package ir.aminrezaei.arpersiancalender;

public class ARCalender {
    /** 1 Farvardin 1403 fell on 2024-03-20, day 19802 counted from 1970-01-01. */
    static final long FARVARDIN_1403 = 19802;
    public final int year, month, day;

    public ARCalender(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** Leap years by the 33-year cycle (8 leap years in 33), which matches the calendar for years 1178-1633. */
    public static boolean isLeap(int year) {
        return (year * 8 + 29) % 33 < 8;
    }

    /** Months 1-6 have 31 days, 7-11 have 30, Esfand 29 or 30 in a leap year. */
    public static int monthLength(int year, int month) {
        return month <= 6 ? 31 : month <= 11 || isLeap(year) ? 30 : 29;
    }

    /** The Jalali date of a Gregorian day, given as days since 1970-01-01 (LocalDate.toEpochDay()). */
    public static ARCalender fromEpochDay(long epochDay) {
        int y = 1403;
        long start = FARVARDIN_1403;
        while (epochDay < start) start -= isLeap(--y) ? 366 : 365;
        for (int len; epochDay >= start + (len = isLeap(y) ? 366 : 365); y++) start += len;
        int n = (int) (epochDay - start);
        return n < 186 ? new ARCalender(y, n / 31 + 1, n % 31 + 1) : new ARCalender(y, (n - 186) / 30 + 7, (n - 186) % 30 + 1);
    }
}
