/*
 * Reads device identifiers and caches them for the process. getIMEI returns the telephony device
 * id, with a computed check digit appended when the id has 14 characters. getGooglePlayId joins
 * the names of all accounts of type com.google. Each caches a non-empty result in a static field,
 * so later calls skip the system services. encode256 encrypts such a value with AES256Cipher, and
 * CashtreeGameCenter uses the three together to fill its referrer request.
 */
package com.garnevio.cashtree.sdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class CGCUtils {

    private static String imei = "";

    private static String gpIdList = "";

    public static String getIMEI(Context context) {
        String _imei = "";
        if (!TextUtils.isEmpty(imei)) {
            _imei = imei;
        } else {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String deviceId = tm.getDeviceId();

            if (!TextUtils.isEmpty(deviceId)) {

                // -1 means the id is not 14 characters long (for example an id that already has 15
                // digits) or holds a non-digit, so the id is used unchanged. Otherwise the digit
                // is computed a second time and appended, giving 15 characters.
                if (getCheckSumDigit(deviceId) == -1) {
                    _imei = deviceId;
                } else {
                    _imei = deviceId + getCheckSumDigit(deviceId);
                }

                imei = _imei;
            }
            CLog.v("IMEI ( DeviceId ) : " + _imei);
        }
        return _imei;
    }

    public static String getGooglePlayId(Context context) {
        String _gpId = "";

        if (!TextUtils.isEmpty(gpIdList)) {
            _gpId = gpIdList;
        } else {

            AccountManager manager = AccountManager.get(context);
            Account[] accounts = manager.getAccounts();
            if (accounts.length > 0) {
                for (Account account : accounts) {
                    if (account.type.equals("com.google")) {
                        if (!TextUtils.isEmpty(account.name)) {
                            // Names are separated by a caret, so two accounts named first and
                            // second give "first^second". Accounts with empty names are skipped.
                            if (!TextUtils.isEmpty(_gpId)) {
                                _gpId = _gpId + "^";
                            }
                            _gpId = _gpId + account.name;
                        }
                    }
                }
                CLog.v("gpid : " + _gpId);
                gpIdList = _gpId;
            }
        }

        return _gpId;
    }

    // Luhn check digit for a 14-digit IMEI, -1 for any other length
    private static int getCheckSumDigit(String deviceId) {
        int csdInt = -1;
        String str = "";
        try {
            if (deviceId.length() == 14) {
                char[] chararray = new char[deviceId.length()];

                deviceId.getChars(0, deviceId.length(), chararray, 0);

                for (int i = 0; i < chararray.length; i++) {
                    String temp = "" + chararray[i];
                    // Digits at odd zero-based positions (the 2nd, 4th, up to the 14th) are
                    // doubled and written as decimal text, so a doubled 7 adds the two characters
                    // 1 and 4.
                    if ((i + 1) % 2 == 0) {
                        int x = Integer.parseInt("" + chararray[i]);
                        x = x * 2;
                        temp = "" + x;
                    }
                    str += temp;
                }
                chararray = new char[str.length()];
                str.getChars(0, str.length(), chararray, 0);

                int sum = 0;
                int counter = 0;
                // Summing every character adds the digits of each doubled value. For
                // "00000000000001" only the last digit is doubled, the sum is 2, and the loop
                // below stops at counter 8, so 8 is returned.
                for (int i = 0; i < str.length(); i++) {
                    sum += Integer.parseInt("" + chararray[i]);
                }
                while (((sum + counter) % 10) != 0) {
                    counter++;
                }
                csdInt = counter;
            }
        } catch (Exception exx) {
            // A non-digit character makes parseInt throw, and -1 is returned because csdInt is
            // only set after both loops finish.
            exx.printStackTrace();
        }
        return csdInt;
    }

    /**
     * Returns the AES256Cipher output under the constant key, or null when any listed exception is
     * thrown, so callers must expect null.
     */
    public static String encode256(String custom) {
        String cus = null;
        try {
            cus = AES256Cipher.AES_Encode(custom, "YOUR_32_CHARACTER_AES_KEY_HERE__");
        } catch (InvalidKeyException | UnsupportedEncodingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        return cus;
    }
}
