/*
 * A plain data holder whose five string fields are set once by the constructor; only the referral
 * email and the referral count have getters.
 */
package proxima.makemoney.android;

// The record of one user, stored under All_Users/<uid>.
public class All_Users_Activity {
    /**
     * Counts and earnings are kept as text, so readers must parse them, e.g. "0" gives 0.
     */
    String User_Id, Email, Total_Earning, Referal_EmailId, Total_Referals;

    public All_Users_Activity(String User_Id, String Email, String Total_Earning, String Referal_EmailId, String Total_Referals) {
        this.User_Id = User_Id;
        this.Email = Email;
        this.Total_Earning = Total_Earning;
        this.Referal_EmailId = Referal_EmailId;
        this.Total_Referals = Total_Referals;
    }

    public String getReferal_EmailId() {
        return Referal_EmailId;
    }

    public String getTotal_Referals() {
        return Total_Referals;
    }
}
