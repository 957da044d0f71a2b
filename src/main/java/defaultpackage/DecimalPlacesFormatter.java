/*
 * Formats floats with thousands grouping and a fixed number of decimal places. The DecimalFormat
 * pattern is built once in the constructor and reused by every format call.
 */
package defaultpackage;

import java.text.DecimalFormat;

public class DecimalPlacesFormatter extends Formatter {

  public DecimalFormat decimalFormat;

  public int decimalPlaces;

  public DecimalPlacesFormatter(int decimalPlaces) {
    this.decimalPlaces = decimalPlaces;
    StringBuffer pattern = new StringBuffer();

    for(int i = 0; i < decimalPlaces; i++) {
      if (i == 0) {
        pattern.append(".");
      }
      pattern.append("0");
    }

    // For 2 places the pattern becomes ###,###,###,##0.00; for 0 places no decimal point is
    // appended, so values print as whole numbers.
    decimalFormat = new DecimalFormat("###,###,###,##0" + pattern.toString());
  }

  @Override
  public String format(float value) {
    return decimalFormat.format(value);
  }

  public int getDecimalPlaces() {
    return decimalPlaces;
  }
}
