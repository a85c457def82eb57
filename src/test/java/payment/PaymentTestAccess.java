package payment;

/** Lets a test have the payment stand-in answer paid. */
public class PaymentTestAccess {
    public static void setPaid(boolean paid) {
        Payment.paid = paid;
    }
}
