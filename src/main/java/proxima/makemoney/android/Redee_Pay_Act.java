/*
 * Carries one redeem request's user id, account, point count and payment method as strings;
 * callers read the fields directly, with no getters.
 */
package proxima.makemoney.android;

// A redeem request, stored under Redeem_Requests/<uid>.
public class Redee_Pay_Act {
    String User_Id, Account, Points, Payment_Method;

    public Redee_Pay_Act(String User_Id, String Account, String Points, String Payment_Method) {
        this.User_Id = User_Id;
        this.Account = Account;
        this.Points = Points;
        this.Payment_Method = Payment_Method;
    }
}
