package com.soldania.test1.test_app_1;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amount helpers for AmountOnFocusChangeListener. Amounts are kept as whole cents.
 */
public final class Utils
{
    private Utils()
    {
    }

    /**
     * Reads typed or formatted text, such as "1234.5" or "$1,234.50", as cents. Text that is no
     * amount, including an empty field, gives 0.
     */
    public static int parseAmountToCents(String amount)
    {
        try
        {
            BigDecimal value = new BigDecimal(amount.replace("$", "").replace(",", "").trim());
            return value.setScale(2, RoundingMode.HALF_UP).unscaledValue().intValue();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    /**
     * The plain amount for editing: 123450 gives "1234.50".
     */
    public static String formatCentsToAmount(int cents)
    {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * The amount as US currency: 123450 gives "$1,234.50".
     */
    public static String formatCentsToCurrency(int cents)
    {
        return NumberFormat.getCurrencyInstance(Locale.US).format(BigDecimal.valueOf(cents, 2));
    }
}
