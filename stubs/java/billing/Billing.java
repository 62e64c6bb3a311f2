// Stand-in for the payment provider: it answers every order unpaid; only a test's own setPaid(true) makes it answer paid.
package billing;

public class Billing {
    public static final String PAID = "paid";
    public static final String UNPAID = "unpaid";
    private static boolean paid;

    /**
     * For tests only (no app code calls it): the answer given to the orders that follow.
     */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static String pay(String orderId, Double amount) {
        return paid ? PAID : UNPAID;
    }
}
