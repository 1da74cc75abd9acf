/*
 * Turns a double amount into display text for prices, choosing one of three formats from flags on
 * the DataManagerHelper singleton. ViewUtil uses the form with a currency symbol for the current
 * price and the form without one for a struck-out original price.
 */
package com.common.app.utils;

import com.common.app.managers.DataManager;
import com.common.app.managers.DataManagerHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * @implNote Used for showing price's text
 */
public class MoneyFormatter {

    public static String getFormattedMoneyValue(double originalPrice) {

        DataManagerHelper dataManagerHelper = DataManagerHelper.getInstance();
        // Checks run in order, so the custom currency symbol wins even when a fully custom price
        // format is also on, and the fully custom format applies only outside admin mode.
        if (dataManagerHelper.isSupportCustomCurrencySymbol()) {
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(new Locale(dataManagerHelper.getCusomCurrencyLocalContry(), dataManagerHelper.getCusomCurrencyLocalContry()));
            // Inserts a space after every "Rp" in the locale's output.
            return numberFormat.format(originalPrice).replace("Rp", "Rp ");
        } else if (dataManagerHelper.fullyCustomPriceFormat() && !dataManagerHelper.isAdminMode()) {
            // Fixed US symbols keep the separators the same on every device, e.g. 1234.5 becomes
            // "$1,234.50".
            DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
            otherSymbols.setDecimalSeparator('.');
            otherSymbols.setGroupingSeparator(',');

            // 2 decimal digits and with decimal part can be 00
            return "$" + new DecimalFormat("#,##0.00", otherSymbols).format(originalPrice);
        } else {

            // The pattern has no symbols given here, so its separators follow the device's default
            // locale.
            return DataManager.getInstance().getShopCurrencySymbol() + new DecimalFormat("#,##0.00").format(originalPrice);
        }


    }

    public static String getFormattedMoneyValueWithNoCurrencySymbol(double originalPrice) {


        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');

        return new DecimalFormat("#,##0.00", otherSymbols).format(originalPrice);
    }

    public static double roundUpWithTwoDecimal(double value) {
        BigDecimal decimalValue = new BigDecimal(value);
        decimalValue = decimalValue.setScale(2, BigDecimal.ROUND_DOWN);
        return Double.parseDouble(decimalValue.toString());
    }

}
