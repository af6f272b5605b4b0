package com.cyvaza.education.calendar;

/**
 * One date cell of the calendar, handed to CalendarViewAdapter and OnMultiChooseListener.
 */
public class DateBean {
}
