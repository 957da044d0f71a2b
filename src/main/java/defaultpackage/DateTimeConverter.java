/*
 * Converts Instant, Date and TemporalAccessor values to LocalDateTime and returns null for null
 * input. The Instant overloads resolve a zone, falling back to the system default, and then apply
 * LocalDateTime.ofInstant. The Date overload routes through them and keeps a Hutool DateTime's own
 * zone. The TemporalAccessor overload rebuilds the value from its seven calendar and clock fields.
 */
package defaultpackage;

import cn.hutool.core.date.DateTime;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

public class DateTimeConverter {
    public static LocalDateTime of(Instant instant) {
        return of(instant, ZoneId.systemDefault());
    }

    /**
     * A null zoneId is replaced with the system default via ZoneResolver.defaultIfNull.
     */
    public static LocalDateTime of(Instant instant, ZoneId zoneId) {
        if (instant == null) {
            return null;
        }
        return LocalDateTime.ofInstant(instant, ZoneResolver.defaultIfNull(zoneId, ZoneId.systemDefault()));
    }

    public static LocalDateTime of(Date date) {
        if (date == null) {
            return null;
        } else if (date instanceof DateTime) {
            DateTime dt = (DateTime) date;
            return of(dt.toInstant(), ((DateTime) date).getZoneId());
        }
        return of(date.toInstant());
    }

    public static LocalDateTime of(TemporalAccessor temporalAccessor) {
        if (temporalAccessor == null) {
            return null;
        } else if (temporalAccessor instanceof LocalDate) {
            return ((LocalDate) temporalAccessor).atStartOfDay();
        }

        // Other accessors are read field by field through TemporalFieldReader.get. The values must
        // together form a valid LocalDateTime, or LocalDateTime.of throws DateTimeException.
        return LocalDateTime.of(TemporalFieldReader.get(temporalAccessor, ChronoField.YEAR),
                TemporalFieldReader.get(temporalAccessor, ChronoField.MONTH_OF_YEAR),
                TemporalFieldReader.get(temporalAccessor, ChronoField.DAY_OF_MONTH),
                TemporalFieldReader.get(temporalAccessor, ChronoField.HOUR_OF_DAY),
                TemporalFieldReader.get(temporalAccessor, ChronoField.MINUTE_OF_HOUR),
                TemporalFieldReader.get(temporalAccessor, ChronoField.SECOND_OF_MINUTE),
                TemporalFieldReader.get(temporalAccessor, ChronoField.NANO_OF_SECOND));
    }
}
