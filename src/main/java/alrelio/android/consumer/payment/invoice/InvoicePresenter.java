/*
 * Sends invoice, payment, estimation and email requests through ApiRequests, each tagged with a
 * string, and routes the tagged outcome to the invoice view through onSuccess, onFailure or
 * onError. Each request method builds a parameter map or passes a model, subscribes with a tag and
 * keeps the subscription in disposables. The three callbacks then switch on that same tag, so a
 * tag string must match in both places. Separately, buildInvoiceItems and buildRefundItems flatten
 * an Invoice into an ordered list of InvoiceItem rows with a name, a string value, an optional
 * type and a sign.
 */
package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import oppo.consumer.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.util.ApiRequests;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class InvoicePresenter extends InvoiceContract.InvoiceBasePresenter {


    /**
     * The same object as the view given to the superclass, kept here under its narrower type so
     * the invoice-specific callbacks can be called without casting each time.
     */
    private final InvoiceContract.InvoiceView invoiceView;

    InvoicePresenter(ConsumerApi repository, SchedulerProvider schedulerProvider, BaseView view,
                     Context context) {
        super(repository, schedulerProvider, view, context);
        // The cast throws ClassCastException at construction if the supplied view does not
        // implement InvoiceView.
        invoiceView = (InvoiceContract.InvoiceView) view;


    }


    /**
     * Requests the invoice for one service request; the result arrives in the callbacks under the
     * tag getInvoice, which on success shows both the invoice and its details.
     */
    public void loadInvoice(int requestId) {
        Logger.d("loadInvoice called");
        // This hides rather than shows the loading state before the request, unlike
        // checkPaymentStatus and the email methods.
        invoiceView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        disposables.add(ApiRequests.subscribe("getInvoice", repository.getInvoice(params),schedulers, this));

    }

    public void loadInvoiceForBER(int requestId) {
        Logger.d("loadInvoiceForBER called");
        invoiceView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        // The response for this tag is also cast to Invoice in onSuccess and shown with
        // showInvoice, but showInvoiceDetails is not called for it.
        disposables.add(ApiRequests.subscribe("getAmountPayableToConsumer", repository.getAmountPayableToConsumer(params),schedulers, this));
    }

    public void checkPaymentStatus(ConsumerPayableAmount consumerPayableAmount) {
        Logger.d("checkPaymentStatus called");
        invoiceView.showLoading(context.getString(R.string.processing));
        // The tag differs from the repository method name; the callbacks match on the tag, so it
        // must stay as written. Here the whole model is the request body, with no parameter map.
        disposables.add(ApiRequests.subscribe("getConsumerServiceRequestPaymentStatus", repository.getConsumerServicePaymentStatus(consumerPayableAmount),schedulers, this));
    }

    public void updateEstimation(int requestId, int isApproved) {
        Logger.d("updateEstimation called");
        invoiceView.hideLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestId);
        // isApproved is sent as the int it is given; this method does not check its range.
        params.put("IsApproved", isApproved);
        // From here on the calls also pass disposables to ApiRequests.subscribe as a fifth
        // argument, besides adding the returned subscription to it.
        disposables.add(ApiRequests.subscribe("updateEstimation", repository.updateEstimation(params),schedulers, this,disposables));
    }

    public void loadPayableAmount(ConsumerPayableAmount consumerPayableAmount) {
        Logger.d("getPayableAmount called");
        invoiceView.hideLoading();
        disposables.add(ApiRequests.subscribe("getPayableAmount", repository.getPay(consumerPayableAmount),schedulers, this,disposables));
    }

    public void emailInvoice(String email, int serviceRequestId) {
        invoiceView.showLoading(context.getString(R.string.processing));
        Logger.d("emailInvoice called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("Email", email);
        params.put("ConsumerServiceRequestID", serviceRequestId);
        // Both email methods share one branch in each callback, so their success and failure are
        // reported alike through showEmailResult.
        disposables.add(ApiRequests.subscribe("emailInvoice", repository.emailInvoice(params),schedulers, this,disposables));
    }

    public void emailPlanInvoice(String email, ArrayList<Integer> soldPlanId, boolean isWithplanInvoice) {
        invoiceView.showLoading(context.getString(R.string.processing));
        Logger.d("emailPlanInvoice called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("Email", email);
        // The sold plan ids go in as a list under one key, while isWithplanInvoice is sent as the
        // boolean InvoiceCheck.
        params.put("SoldPlanArray", soldPlanId);
        params.put("InvoiceCheck", isWithplanInvoice);
        disposables.add(ApiRequests.subscribe("emailPlanInvoice", repository.emailPlanPurchaseInvoice(params),schedulers, this,disposables));
    }




    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // clearUserSession runs on every success before the tag is looked at, including tags no
        // case matches, which fall out of the switch with no further action.
        invoiceView.clearUserSession();
        switch (tag) {
            case "getInvoice":
                Logger.d("onNext : " + new Gson().toJson(response));
                // response.getData() is cast to the model expected for each tag, so a payload of
                // another type throws ClassCastException here.
                invoiceView.showInvoice((Invoice) response.getData());
                invoiceView.showInvoiceDetails();
                break;
            case "getAmountPayableToConsumer":
                Logger.d("onNext : " + new Gson().toJson(response));
                invoiceView.showInvoice((Invoice) response.getData());
                break;
            case "getConsumerServiceRequestPaymentStatus":
                invoiceView.showPaymentStatus((ConsumerPayableAmount) response.getData());
                break;
            case "updateEstimation":
                // The server's own message is shown first, then the view is told the estimation
                // changed.
                invoiceView.showMessage(response.getMsg(), false);
                invoiceView.onEstimationUpdated();
                break;
            case "getPayableAmount":
                invoiceView.showPayableAmount((ConsumerPayableAmount) response.getData());
                break;
            case "emailInvoice":
            case "emailPlanInvoice":
                // The message text is fixed to the sent string, while the status flag comes from
                // response.isSuccess(), so the view gets both.
                invoiceView.showEmailResult(response.isSuccess(), context.getString(oppo.consumer.android.R.string.email_sent));
                break;

        }
    }




    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {
        // As in onSuccess, clearUserSession runs first for every tag. The getInvoice,
        // getAmountPayableToConsumer, getConsumerServiceRequestPaymentStatus and getPayableAmount
        // cases do nothing further, so those failures leave the view as it was.
        invoiceView.clearUserSession();
        switch (tag) {
            case "getInvoice":

                break;
            case "getAmountPayableToConsumer":

                break;
            case "getConsumerServiceRequestPaymentStatus":

                break;
            case "updateEstimation":
                // Only this tag passes the server message to the user on failure, in the same form
                // as on success.
                invoiceView.showMessage(response.getMsg(), false);
                break;
            case "getPayableAmount":

                break;
            case "emailInvoice":
            case "emailPlanInvoice":
                // Same call as on success but with the failure text; the flag still comes from
                // response.isSuccess().
                invoiceView.showEmailResult(response.isSuccess(), context.getString(oppo.consumer.android.R.string.failed_to_send_email));
                break;

        }
    }


    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> params) {
        // The superclass handles the error first, then each tag adds its own reaction; every
        // listed tag shows the generic error through showError.
        super.onError(tag, throwable, params);
        switch (tag) {
            case "getInvoice":
                Logger.d("loadInvoice call in error : " + throwable.getMessage());
                showError();
                // Runs after the error message so showInvoiceDetails is still called when the
                // invoice request errors, as on its success path.
                invoiceView.showInvoiceDetails();
                break;
            case "getAmountPayableToConsumer":
                showError();
                break;
            case "getConsumerServiceRequestPaymentStatus":
                showError();
                break;
            case "updateEstimation":
                showError();
                break;
            case "getPayableAmount":
                showError();
                break;
            case "emailInvoice":
            case "emailPlanInvoice":
                showError();

                break;

        }
    }

    /**
     * Clears the user session and shows the generic error text; it passes true as showMessage's
     * second argument where the success and failure paths pass false.
     */
    private void showError(){
        invoiceView.clearUserSession();
        invoiceView.showMessage(context.getString(oppo.consumer.android.R.string.something_went_wrong), true);
    }



    /**
     * Turns an Invoice into display rows in a fixed order, from service charge through consumer
     * amount; a null section adds nothing. Single-value sections add one row named by their
     * display name, while multi-value sections add one row per map entry, named by the key and
     * tagged with a type and the section's sign. A null invoice throws NullPointerException at the
     * first getter.
     */
    public ArrayList<InvoiceItem> buildInvoiceItems(Invoice invoice){
        ArrayList<InvoiceItem> itemArrayList=new ArrayList<>();

        //SERVICE CHARGES
        if(invoice.getServiceCharge()!=null){
            // Service charge is added even when its value is 0, unlike the warranty, onsite,
            // premium, pickup-drop, loyalty and other-cost rows, which are skipped at 0.
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getServiceCharge().getDisplayName());
            // Concatenating with an empty string turns the value into its string form, which is
            // what InvoiceItem stores for every row.
            item.setValue(invoice.getServiceCharge().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }

        //WARRANTY CONCESSION
        if(invoice.getWarrantyConcession()!=null && invoice.getWarrantyConcession().getValue()!=0){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getWarrantyConcession().getDisplayName());
            item.setValue(invoice.getWarrantyConcession().getValue()+"");
            // Fixed single-value rows use sign 1 except warranty concession, loyalty points and
            // other cost, which use 0.
            item.setSign(0);
            itemArrayList.add(item);
        }


        //ONSITE CHARGES
        if(invoice.getOnsiteCharges()!=null && invoice.getOnsiteCharges().getValue()!=0){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getOnsiteCharges().getDisplayName());
            item.setValue(invoice.getOnsiteCharges().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }

        //PREMIUM CHARGES
        if(invoice.getPremiumCharge()!=null && invoice.getPremiumCharge().getValue()!=0){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getPremiumCharge().getDisplayName());
            item.setValue(invoice.getPremiumCharge().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }


        //PICKUP DROP CHARGES
        if(invoice.getPickup_DropCharges()!=null && invoice.getPickup_DropCharges().getValue()!=0){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getPickup_DropCharges().getDisplayName());
            item.setValue(invoice.getPickup_DropCharges().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }

        //SERVICETAX
        if(invoice.getServiceTax()!=null){
            // Each map in the values list can hold several entries, and each entry becomes its own
            // row. For example, values [{X=9}, {Y=4}] give rows X with "9" and Y with "4", both
            // typed Service Tax and both carrying the service tax section's sign. Entries inside
            // one HashMap come out in no defined order.
            for(HashMap<String,Object> obj:invoice.getServiceTax().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Service Tax");
                    item.setSign(invoice.getServiceTax().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //OTHER
        if(invoice.getOther()!=null){
            for(HashMap<String,Object> obj:invoice.getOther().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("other");
                    item.setSign(invoice.getOther().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //DISCOUNT
        if(invoice.getDiscount()!=null){
            for(HashMap<String,Object> obj:invoice.getDiscount().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("discount");
                    item.setSign(invoice.getDiscount().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //TAX
        if(invoice.getTax()!=null){
            // Tax, total billed amount and consumer amount are, like service charge, added
            // whenever present, even at 0.
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getTax().getDisplayName());
            item.setValue(invoice.getTax().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }


        //PART
        if(invoice.getPart()!=null){
            for(HashMap<String,Object> obj:invoice.getPart().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("part");
                    item.setSign(invoice.getPart().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //TOTAL BILLED AMT
        if(invoice.getTotalBilledAmount()!=null){
            // Advance, loyalty, other cost, deductible, admin fee, claim and consumer amount rows
            // follow the total, so they appear after it in the list.
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getTotalBilledAmount().getDisplayName());
            item.setValue(invoice.getTotalBilledAmount().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }

        //ADVANCE
        if(invoice.getAdvance()!=null){
            for(HashMap<String,Object> obj:invoice.getAdvance().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("advance");
                    item.setSign(invoice.getAdvance().getSign());
                    itemArrayList.add(item);
                }
            }
        }


        //LOYALTY POINTS
        if(invoice.getLoyaltyPointsAmount()!=null && invoice.getLoyaltyPointsAmount().getValue()!=0){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getLoyaltyPointsAmount().getDisplayName());
            item.setValue(invoice.getLoyaltyPointsAmount().getValue()+"");
            item.setSign(0);
            itemArrayList.add(item);
        }

        //OTHER COSTS
        if(invoice.getOtherCost()!=null && invoice.getOtherCost().getValue()!=0){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getOtherCost().getDisplayName());
            item.setValue(invoice.getOtherCost().getValue()+"");
            item.setSign(0);
            itemArrayList.add(item);
        }

        //MANDATORY DEDUCTIBLE
        if(invoice.getMandatoryDeductible()!=null){
            for(HashMap<String,Object> obj:invoice.getMandatoryDeductible().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    // Mandatory deductible and admin fee rows both get the type Claim Fee, so that
                    // type alone does not tell them apart.
                    item.setType("Claim Fee");
                    item.setSign(invoice.getMandatoryDeductible().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //ADMIN FEES
        if(invoice.getAdminFees()!=null){
            for(HashMap<String,Object> obj:invoice.getAdminFees().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Claim Fee");
                    item.setSign(invoice.getAdminFees().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //CLAIM AMOUNT
        if(invoice.getClaimAmount()!=null){
            for(HashMap<String,Object> obj:invoice.getClaimAmount().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Claim Amount");
                    item.setSign(invoice.getClaimAmount().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //CONSUMER AMOUNT
        if(invoice.getConsumerAmount()!=null){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getConsumerAmount().getDisplayName());
            item.setValue(invoice.getConsumerAmount().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }


        // The list is new on each call; an invoice with every section null yields an empty list.
        return itemArrayList;
    }


    /**
     * Builds refund rows in three steps: covered value, then one row per deductible-charge entry
     * typed Refund Deductibles with that section's sign, then the refund amount. The single-value
     * rows use sign 1 and are added even at 0; a null section adds nothing, and an empty list
     * comes back when all three are null.
     */
    public ArrayList<InvoiceItem> buildRefundItems(Invoice invoice){
        ArrayList<InvoiceItem> itemArrayList=new ArrayList<>();

        //COVERED VAL
        if(invoice.getCoveredValue()!=null){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getCoveredValue().getDisplayName());
            item.setValue(invoice.getCoveredValue().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }

        //DEDUCTIBLE CHARGES
        if(invoice.getDeductibleCharges()!=null){
            for(HashMap<String,Object> obj:invoice.getDeductibleCharges().getValues()){
                for (Map.Entry<String,Object> entry : obj.entrySet()) {
                    String key=entry.getKey();
                    Object value=entry.getValue();
                    InvoiceItem item=new InvoiceItem();
                    item.setItemName(key);
                    item.setValue(value+"");
                    item.setType("Refund Deductibles");
                    item.setSign(invoice.getDeductibleCharges().getSign());
                    itemArrayList.add(item);
                }
            }
        }

        //REFUND AMOUNT
        if(invoice.getRefundAmount()!=null){
            InvoiceItem item=new InvoiceItem();
            item.setItemName(invoice.getRefundAmount().getDisplayName());
            item.setValue(invoice.getRefundAmount().getValue()+"");
            item.setSign(1);
            itemArrayList.add(item);
        }

        return itemArrayList;
    }



}
