/*
 * Lets the user pick a date and a time slot for a service request, then continues the right flow.
 * The fragment arguments supply the product, the request and the mode flags. setupScreen picks the
 * title and asks the presenter for dates, which come back through showScheduleDates, and each date
 * click refills the slot grid. The schedule button either builds a RescheduleRequest for the
 * presenter (reschedule after a reason dialog, pickup, or new service location) or writes the slot
 * into the request in the shared arguments Bundle and opens the next screen for its service type.
 * Presenter callbacks replace the request and persist it off the main thread.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import oppo.consumer.android.R;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.ActivityComponent;
import alrelio.android.consumer.addDevice.imei.SerialIMEIFragment;
import alrelio.android.consumer.base.fragment.BaseFragment;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.issues.addIssue.IssuesFragment;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.schedule.ScheduleDate;
import alrelio.android.consumer.service.models.schedule.TimeSlot;
import alrelio.android.consumer.service.models.serviceLocations.ServiceCenter;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.models.serviceRequests.PickupInstructions;
import alrelio.android.consumer.service.models.serviceRequests.RescheduleRequest;
import alrelio.android.consumer.service.schedule.ScheduleActivity;
import alrelio.android.consumer.service.schedule.confirm.ConfirmRequestFragment;
import alrelio.android.consumer.service.schedule.instructions.PickupInstructionsFragment;
import alrelio.android.consumer.service.schedule.timeslot.adapter.ScheduleDateAdapter;
import alrelio.android.consumer.service.schedule.timeslot.adapter.TimeSlotAdapter;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.FragmentNavigator;
import alrelio.android.consumer.util.AlrelioUtilsKt;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.localNotification.LocalNotificationUtils;
import com.google.android.material.snackbar.Snackbar;

public class TimeSlotFragment extends BaseFragment implements TimeSlotContract.TimeSlotView {

    @Inject
    TimeSlotPresenter presenter;
    @BindView(R.id.tvServiceCenterDisclaimer)
    TextView tvServiceCenterDisclaimer;
    @BindView(R.id.rvDateSelect)
    RecyclerView rvDateSelect;
    @BindView(R.id.rvSlotSelect)
    RecyclerView rvSlotSelect;
    @BindView(R.id.btnSchedule)
    Button btnSchedule;
    @BindView(R.id.rlLoader)
    RelativeLayout rlLoader;
    @BindView(R.id.tvSingleTime)
    TextView tvSingleTime;
    @BindView(R.id.tvPreferredTime)
    TextView tvPreferredTime;
    /**
     * Holds the same Bundle the fragment was created with. Later steps write the verified product,
     * the scheduled request and IsSetResult into it, and the next screens are created from it, so
     * those changes carry forward.
     */
    private Bundle arguments;
    private ConsumerProduct product;
    private ConsumerServiceRequest serviceRequest;
    private PickupInstructions pickupInstructions;
    private ScheduleDateAdapter dateAdapter;
    private TimeSlotAdapter slotAdapter;
    /**
     * Holds the dates last shown. When this list is non-empty, the load methods reuse it instead
     * of asking the presenter again. For a center without a partner location ID, it is filled from
     * that center's working hours.
     */
    private ArrayList<ScheduleDate> scheduleDates;
    private ServiceCenter dropOffCenter;
    /**
     * Formats the selected date as a timestamp with milliseconds and a numeric zone offset such as
     * +0530. The English locale keeps the digits ASCII whatever the device language.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
    private boolean reschedulable = false;
    private boolean schedulePickup = false;
    private boolean changeServiceLocation = false;
    /**
     * Copied from the request in loadArguments. The switches below pick titles, messages and the
     * next screen from this ID, and an ID that matches no case leaves the title or message empty.
     */
    private int serviceTypeId = 0;

    /**
     * Create new instance of the fragment
     * @param arguments bundle to pass to the fragment
     * @param screenTag value stored under the "flow" key
     * @return new TimeSlotFragment holding the bundle
     */
    public static TimeSlotFragment newInstance(Bundle arguments, String screenTag) {
        TimeSlotFragment timeSlotFragment = new TimeSlotFragment();
        // Writes into the caller's own Bundle before attaching it, so the caller's object also
        // carries the flow key afterwards.
        arguments.putString("flow", screenTag);
        timeSlotFragment.setArguments(arguments);
        return timeSlotFragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_service_timeslot, container, false);
    }

    @Override
    protected String getBrandName() {
        // product is null until loadArguments reads it, and stays null if the arguments lack it,
        // so an empty string is returned in that case.
        return product != null ? product.getBrandName() : "";
    }

    @Override
    protected String getSubcategoryName() {
        return product != null ? product.getProductSubcategoryName() : "";
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only once the view exists, because setupScreen and the loaders touch
        // bound views such as btnSchedule.
        loadArguments();
    }

    private void loadArguments() {

        arguments = getArguments();
        if (arguments != null) {
            product = arguments.getParcelable("ConsumerProduct");
            serviceRequest = arguments.getParcelable("ConsumerServiceRequest");
            pickupInstructions = arguments.getParcelable("PickUpInstructions");
            reschedulable = arguments.getBoolean("isReschedulable", false);
            schedulePickup = arguments.getBoolean("isSchedulePickup", false);
            changeServiceLocation = arguments.getBoolean("isChangeServiceLocation", false);
            dropOffCenter = arguments.getParcelable("DropOffCenter");
            // Without a request, nothing is set up: no title, no bus listener and no slot loading.
            if(serviceRequest != null) {
                serviceTypeId = serviceRequest.getServiceTypeID();
                setupScreen();
            }
        }
    }

    private void setupToolbar() {

        String title = "";
        // Picks the title from the type ID and the mode flags. For example, type 17 with
        // schedulePickup false and reschedulable true gives reschedule_request, because
        // schedulePickup is tested first.
        switch (serviceTypeId) {
            case 3:
            case 5:
            case 6:
            case 7:
            case 25:
                title = reschedulable ? getString(R.string.reschedule_request) : getString(R.string.schedule_request);
                break;
            case 17:
            case 23:
                title = schedulePickup ? getString(R.string.schedule_pickup) : reschedulable ?
                        getString(R.string.reschedule_request) : getString(R.string.set_appointment);
                break;
            case 1:
            case 9:
            case 11:
                title = reschedulable ? getString(R.string.reschedule_pickup) : getString(R.string.schedule_pickup);
                break;
            case 2:
            case 12:
            case 13:
                title = reschedulable ? getString(R.string.reschedule_request) : getString(R.string.set_appointment);
                break;
            case 44:
            case 49:
                title =  reschedulable ? getString(R.string.reschedule_request) :
                        getString(R.string.schedule_device_handover);
                break;


        }
        setupToolbar(title, R.color.toolbar_text, R.color.toolbar, R.drawable.ic_back);
    }

    /**
     * To load timeslots when scheduling a request
     */
    private void loadTimeSlotsForRequest() {

        // Reuses dates already held by this fragment instance. Only a null or empty list leads to
        // a presenter call keyed by the request and its service type.
        if(scheduleDates != null && scheduleDates.size() != 0) {
            showScheduleDates(scheduleDates);
        } else {
            presenter.loadTimeSlots(serviceRequest, serviceTypeId);
        }
    }

    /**
     * To load timeslots when rescheduling a request
     */
    private void loadTimeSlotsForRequestId() {

        if(scheduleDates != null && scheduleDates.size() != 0) {
            showScheduleDates(scheduleDates);
        } else {
            // Reschedule slots are looked up by the existing request's ID alone.
            presenter.loadRescheduleSlots(serviceRequest.getConsumerServiceRequestID());
        }
    }

    /**
     * To load timeslots for the chosen drop off center, falling back to its working hours
     */
    private void loadTimeSlotsForServiceCenter() {

        if(dropOffCenter != null) {
            // With a partner location ID of 0, no presenter call is made. The center's own working
            // hours are shown instead, and nothing is shown if those are null or empty.
            if(dropOffCenter.getPartnerServiceLocationID() != 0) {
                if(reschedulable) {
                    loadTimeSlotsForRequestId();
                } else {
                    loadTimeSlotsForRequest();
                }
            } else {

                if(dropOffCenter.getWorkingHours() != null && !dropOffCenter.getWorkingHours().isEmpty()) {
                    scheduleDates = dropOffCenter.getWorkingHours();
                    showScheduleDates(scheduleDates);
                }
            }
        } else {
            // Without a drop-off center, only a reschedule can still load slots by request ID. A
            // new schedule shows an error with shouldFinish set to true.
            if(reschedulable) {
                loadTimeSlotsForRequestId();
            } else {
                showMessage(getString(R.string.something_went_wrong), true);
            }
        }
    }

    /**
     * To listen for the verified product on the event bus
     */
    private void registerProductListener() {
        // Product verifications posted on the bus under productVerified reach onProductVerified.
        // Non-product events are ignored there.
        RxEventBus.subscribe("productVerified", this, productEvent
                -> onProductVerified(productEvent));
    }

    /**
     * Action for bus event
     * @param productEvent event bus object observed
     */
    private void onProductVerified(Object productEvent) {
        if(productEvent instanceof ConsumerProduct) {
            Logger.d(product.getConsumerProductName());
            // The verified product replaces the one in the arguments Bundle, so screens later
            // built from that Bundle receive it.
            product = (ConsumerProduct) productEvent;
            arguments.remove("ConsumerProduct");
            arguments.putParcelable("ConsumerProduct", product);
        }

    }

    /**
     * To set up the toolbar, the product listener and the time slots based on the request type
     */
    public void setupScreen() {

        setupToolbar();
        registerProductListener();
        btnSchedule.setText(getString(reschedulable ? R.string.reschedule : R.string.schedule));
        // Types 17 and 23 take their slots from the chosen drop-off center. Every other type loads
        // by request, or by request ID when rescheduling.
        if (serviceTypeId == 23 || serviceTypeId == 17) {
            loadTimeSlotsForServiceCenter();
        } else {

            if (reschedulable) {
                loadTimeSlotsForRequestId();
            } else {
                loadTimeSlotsForRequest();
            }
        }
    }

    @Override
    public void hideLoading() {
        rlLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearUserSession() {
        rlLoader.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, boolean shouldFinish) {
        displayMessage(message, Snackbar.LENGTH_LONG, shouldFinish);
    }

    @Override
    public void showConfirmMessage(String message, boolean shouldFinish) {

        // Only the reschedule, pickup and change-location modes show the bottom sheet; a new
        // schedule shows nothing here. The OK action passes shouldFinish on to handleResult.
        if(reschedulable || schedulePickup || changeServiceLocation) {
            AppUtils.showBottomSheetMessage(dialog, context, message, false, getString(R.string.ok), () -> handleResult(shouldFinish), true);
        }
    }

    /**
     * Handle flow after the dialog option clicked on success
     */
    private void handleResult(boolean shouldFinish) {

        // With a changed service location, the tracking screen opens with FLAG_ACTIVITY_CLEAR_TOP,
        // using the screenTag argument (HomeFragment when absent) and the host intent's flow
        // extra. In every shouldFinish case the host, which the cast requires to be a
        // ScheduleActivity, then finishes with success. Otherwise only the dialog is dismissed.
        if(shouldFinish) {
            if (changeServiceLocation) {
                startActivity(TrackRequestActivity.newIntent(context, product, serviceRequest,
                        arguments.getString("screenTag", "HomeFragment"), Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        getActivity().getIntent().getStringExtra("flow")));
                applyTransition(R.anim.slide_up_bottom, R.anim.stay);
            }
            if (getActivity() != null) {
                ((ScheduleActivity) getActivity()).finishWithSuccess();
            }
        }  else {
            dialog.dismiss();
        }
    }

    @Override
    public void showScheduleDates(ArrayList<ScheduleDate> scheduleDates) {

        // The list is cached before it is checked. A null or empty result therefore clears the
        // cache, and the next load asks the presenter again, while the grids already on screen
        // stay as they were.
        this.scheduleDates = scheduleDates;
        if (this.scheduleDates != null && this.scheduleDates.size() > 0) {
            Logger.d("Setting up schedule dates");
            dateAdapter = new ScheduleDateAdapter(context, this.scheduleDates);
            registerDateClickListener();
            // Three columns, so seven dates fill rows of 3, 3 and 1.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            rvDateSelect.setLayoutManager(gridLayoutManager);
            rvDateSelect.setAdapter(dateAdapter);
            rvDateSelect.setItemAnimator(new DefaultItemAnimator());
            // Shows the slots of whichever date the new adapter reports as selected, without
            // waiting for a click.
            showTimeSlots(dateAdapter.getSelectedDate().getSlots());
        }

        // The disclaimer is shown for types 2 and 12 even when no dates arrived. Nothing here
        // hides it again.
        if(serviceTypeId == 2 || serviceTypeId == 12) {
            tvServiceCenterDisclaimer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Setup appropriate slot adapter on date selection
     * If there is only one slot, we show it in a text
     */
    public void showTimeSlots(ArrayList<TimeSlot> timeSlots) {

        // A null slot list hides the label, the grid, the single-time text and the schedule button
        // together.
        if(timeSlots != null) {
            Logger.d("setting up time slots");
            setupSlotAdapter(timeSlots);
            // With exactly one slot, showSingleTime runs after setupSlotAdapter and overrides its
            // visibility, replacing the grid with a sentence. The adapter is still built so that
            // schedule can read its selected slot.
            if(timeSlots.size() == 1) {
                showSingleTime(timeSlots.get(0));
            }
            // Button visibility is recomputed against the new adapter, since any slot chosen for
            // the previous date no longer applies.
            updateScheduleButton();
        } else {
            tvPreferredTime.setVisibility(View.GONE);
            rvSlotSelect.setVisibility(View.GONE);
            tvSingleTime.setVisibility(View.GONE);
            btnSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Handle date selection click listener
     */
    private void registerDateClickListener() {

        dateAdapter.setOnDateClickListener((view, position) -> onDateClicked(view, position));
    }

    /**
     * Default action on date selection
     * @param view view of the clicked date
     * @param position position of the date
     */
    private void onDateClicked(View view, int position) {
        Logger.d("date clicked");
        // Each date click rebuilds the slot adapter from the newly selected date's slots.
        showTimeSlots(dateAdapter.getSelectedDate().getSlots());
    }

    /**
     * Handle time slot click listener
     */
    private void registerSlotClickListener() {

        slotAdapter.setOnSlotClickListener((view, position) -> onSlotClicked(view, position));
    }

    /**
     * Default action on time slot selection
     * @param view view of the clicked timeslot
     * @param position position of the timeslot
     */
    private void onSlotClicked(View view, int position) {
        // A slot click only decides whether the button is shown. The chosen slot itself is read
        // from the adapter when the button is pressed.
        updateScheduleButton();
    }

    /**
     * To setup time slot adapter with the timeslots passed
     * @param timeSlots time slot list
     */
    private void setupSlotAdapter(ArrayList<TimeSlot> timeSlots) {

        Logger.d("setting up time slot adapter");
        tvPreferredTime.setVisibility(View.VISIBLE);
        rvSlotSelect.setVisibility(View.VISIBLE);
        tvSingleTime.setVisibility(View.GONE);
        // The adapter is replaced on every date change, so its click listener has to be registered
        // again, which the next line does.
        slotAdapter = new TimeSlotAdapter(timeSlots);
        registerSlotClickListener();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvSlotSelect.setLayoutManager(gridLayoutManager);
        rvSlotSelect.setAdapter(slotAdapter);
        rvSlotSelect.setHasFixedSize(true);
        rvSlotSelect.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * To setup the time selection when there's only a single slot
     * @param slot time slot to show
     */
    private void showSingleTime(TimeSlot slot) {

        tvPreferredTime.setVisibility(View.GONE);
        rvSlotSelect.setVisibility(View.GONE);
        tvSingleTime.setVisibility(View.VISIBLE);
        String timeMessage = "";
        // The sentence depends on the type ID: agent arrival for 1, 9, 11, 44 and 49; service
        // center visit for 2, 12, 13, 17, 23 and 25; engineer arrival for 3, 5, 6 and 7. Each
        // fills in the slot's display start and end times. For 25 the text view is hidden right
        // after.
        switch (serviceTypeId) {
            case 1:
            case 11:
            case 9:
            case 44:
            case 49:
                timeMessage = String.format(getString(R.string.logistics_agent_will_arrive_between),
                        slot.getStartTime(), slot.getEndTime());
                break;

            case 2:
            case 12:
            case 13:
            case 23:
            case 17:
                timeMessage = String.format(getString(R.string.visit_service_center_between),
                        slot.getStartTime(), slot.getEndTime());
                break;

            case 3:
            case 5:
            case 6:
            case 7:
                timeMessage = String.format(getString(R.string.engineer_will_arrive_between),
                        slot.getStartTime(), slot.getEndTime());
                break;

            case 25:
                timeMessage = String.format(getString(R.string.visit_service_center_between),
                        slot.getStartTime(), slot.getEndTime());
                tvSingleTime.setVisibility(View.GONE);
                break;
        }

        tvSingleTime.setText(timeMessage);
    }

    /**
     * To change visibility for schedule button
     */
    private void updateScheduleButton() {

        // The button appears only when a slot adapter exists and its selected slot is active, so
        // an inactive slot cannot be submitted from this screen.
        if(slotAdapter != null && slotAdapter.getSelectedSlot().isActive()) {
            btnSchedule.setVisibility(View.VISIBLE);
        } else {
            btnSchedule.setVisibility(View.GONE);
        }
    }

    /**
     * Called on schedule button click. Continues with the request flow matching
     * the current mode using the selected date and slot
     */
    @OnClick(R.id.btnSchedule)
    public void schedule() {

        // Both adapters exist only after dates and slots have been shown. Before that, a click is
        // only logged.
        if(dateAdapter != null && slotAdapter != null) {
            Logger.d("clicked next");
            TimeSlot slot = slotAdapter.getSelectedSlot();
            // These values go into the requests, while showSingleTime uses getStartTime and
            // getEndTime for the visible sentence.
            String fromTime = slot.getStartTimeVal();
            String toTime = slot.getEndTimeVal();
            // This is the app's own DateUtils, written out in full because
            // android.text.format.DateUtils is imported. It receives the formatted selected date
            // and the slot start value, and its result is used as the scheduled date-time.
            String scheduledTime = alrelio.android.consumer.util.DateUtils.combineDateAndTime(String.valueOf(dateFormat
                            .format(dateAdapter.getSelectedDate().getDate())),
                    fromTime, context);

            // The mode flags are checked in this order. If several are set, reschedule wins over
            // pickup, and pickup over location change. A new schedule is used only when none is
            // set.
            if (reschedulable) {
                requestReschedule(fromTime, toTime, scheduledTime);
            } else if (schedulePickup) {

                requestPickupSchedule(fromTime, toTime, scheduledTime);
            } else if (changeServiceLocation) {
                requestServiceLocationChange(fromTime, toTime, scheduledTime);
            } else {
                requestNewSchedule(fromTime, toTime, scheduledTime);
            }
        } else {
            Logger.d("dateSelectAdapter && slotAdapter null");
        }
    }

    /**
     * To request pickup schedule for the request
     * @param fromTime scheduled from time
     * @param toTime scheduled to time
     * @param scheduledTime scheduled date
     */
    private void requestPickupSchedule(String fromTime, String toTime, String scheduledTime) {

        Logger.d("schedule pickup request called");
        // A pickup request carries the request ID, consumer ID and chosen times, and goes straight
        // to the presenter without asking for a reason.
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(serviceRequest
                .getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(serviceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduledTime);
        rescheduleRequest.setScheduledFromTime(fromTime);
        rescheduleRequest.setScheduledToTime(toTime);

        presenter.requestPickup(rescheduleRequest);
    }

    /**
     * To request service location schedule for the request
     * @param fromTime scheduled from time
     * @param toTime scheduled to time
     * @param scheduledTime scheduled date
     */
    private void requestServiceLocationChange(String fromTime, String toTime,
                                              String scheduledTime) {

        Logger.d("change service location request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(serviceRequest
                .getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(serviceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduledTime);
        rescheduleRequest.setScheduledFromTime(fromTime);
        rescheduleRequest.setScheduledToTime(toTime);
        // A location change needs the drop-off center on the request. Without one, an error is
        // shown and nothing is sent.
        if(dropOffCenter != null) {
            rescheduleRequest.setDropOffCenter(dropOffCenter);
            presenter.handleReschedule(rescheduleRequest);
        } else {
            showMessage(getString(R.string.something_went_wrong), true);
        }
    }

    /**
     * To request reschedule for the request
     * @param fromTime scheduled from time
     * @param toTime scheduled to time
     * @param scheduledTime scheduled date
     */
    private void requestReschedule(String fromTime, String toTime,
                                   String scheduledTime) {

        Logger.d("Reschedule request called");
        RescheduleRequest rescheduleRequest = new RescheduleRequest();
        rescheduleRequest.setConsumerServiceRequestId(serviceRequest
                .getConsumerServiceRequestID());
        rescheduleRequest.setConsumerID(serviceRequest.getConsumerID());
        rescheduleRequest.setScheduledDateTime(scheduledTime);
        rescheduleRequest.setScheduledFromTime(fromTime);
        rescheduleRequest.setScheduledToTime(toTime);
        // The request is not sent yet: the dialog collects a reason first, and only its confirm
        // path hands the request to the presenter.
        showRescheduleDialog(rescheduleRequest);
    }

    /**
     * To schedule a new request, store it in the arguments and move on to the next step
     * @param fromTime scheduled from time
     * @param toTime scheduled to time
     * @param scheduledTime scheduled date
     */
    private void requestNewSchedule(String fromTime, String toTime, String scheduledTime) {

        Logger.d("Schedule request called");
        // This is android.text.format.DateUtils. The request type becomes Now when the selected
        // date is today by the device clock, and Later otherwise.
        boolean isToday = DateUtils.isToday(dateAdapter.getSelectedDate().getDate().getTime());
        serviceRequest.setServiceRequestType(isToday ? "Now" : "Later");
        serviceRequest.setScheduledDateTime(scheduledTime);
        serviceRequest.setScheduledFromTime(fromTime);
        serviceRequest.setScheduledToTime(toTime);
        // The updated request is stored back in the shared Bundle so the next screen reads the
        // chosen date and times.
        arguments.remove("ConsumerServiceRequest");
        arguments.putParcelable("ConsumerServiceRequest", serviceRequest);
        // Positions are sent 1-based, so the first date and third slot are reported as 1 and 3.
        presenter.trackScheduleChosen(product.getProductSubcategoryName(),
                scheduledTime,
                fromTime + " - " + toTime,
                dateAdapter.getSelectedPosition() + 1,
                slotAdapter.getSelectedPosition() + 1);
        dispatchNextStep();
    }

    /**
     * Opens the next screen of the flow for the current service type
     */
    private void dispatchNextStep() {
        Logger.d("Service Type Id : " + serviceTypeId);
        // Types 2 and 3 go to issue selection with IsSetResult set, and 5 to 7 go to confirmation.
        // Type 12 goes to issues only when the invoice arguments ask for issue selection, and to
        // confirmation otherwise. Types 1, 11, 17, 23, 25, 44 and 49 go through handleProductFlow.
        switch (serviceTypeId) {
            case 2:
                arguments.putBoolean("IsSetResult", true);
                FragmentNavigator.addFragment(this, IssuesFragment.newInstance(arguments), true);
                break;
            case 5:
            case 6:
            case 7:
                FragmentNavigator.addFragment(this, ConfirmRequestFragment.newInstance(arguments), true);
                break;
            case 1:
            case 11:
            case 23:
            case 44:
            case 49:
                handleProductFlow();
                break;
            case 3:
                arguments.putBoolean("IsSetResult", true);
                FragmentNavigator.addFragment(this, IssuesFragment.newInstance(arguments), true);
                break;
            case 25:
                handleProductFlow();
                break;
            case 12:
                if (hasInvoiceIssueSelection()) {
                    arguments.putBoolean("IsSetResult", true);
                    FragmentNavigator.addFragment(
              TimeSlotFragment.this,
              IssuesFragment.newInstance(arguments),
              true);
                } else {
                    FragmentNavigator.addFragment(this,
                            ConfirmRequestFragment.newInstance(arguments), true);
                }
                break;
            case 17:
                handleProductFlow();
                break;
        }
    }

    /**
     * Asks for the serial/IMEI when missing, else opens issues, pickup instructions or confirmation
     */
    private void handleProductFlow() {

        if(product != null) {
            // Without a valid unique ID, the serial/IMEI screen comes first and receives the same
            // arguments Bundle.
            if (!product.hasValidUniqueID()) {
                FragmentNavigator.addFragment(this, 
            SerialIMEIFragment.newInstanceFromBundle(9,
                      arguments),
                    true);
            } else {

              // Types 11 and 23, and requests the utility marks as special, go to issues when
              // invoice issue selection is required. Otherwise they go to pickup instructions when
              // any apply to the type, or straight to confirmation. All other types go to issues
              // with IsSetResult set.
              if ((serviceRequest.getServiceTypeID() == 11)
                      || (serviceRequest.getServiceTypeID() == 23)
                      || (AlrelioUtilsKt.isSpecialServiceRequest(serviceRequest))) {

                if (hasInvoiceIssueSelection()) {
                  arguments.putBoolean("IsSetResult", true);
                  FragmentNavigator.addFragment(this,
                          IssuesFragment.newInstance(arguments), true);
                } else {
                    // A null instructions object is handled the same as one with no valid
                    // instructions for this type.
                    if (pickupInstructions == null ||
                            pickupInstructions.getValidInstructions(serviceRequest.getServiceTypeID())
                                    .isEmpty()) {
                        FragmentNavigator.addFragment(this,
                                ConfirmRequestFragment.newInstance(arguments), true);
                    } else {
                        FragmentNavigator.addFragment(this, PickupInstructionsFragment
                                .newInstance(arguments), true);
                    }
                }
            } else {
                arguments.putBoolean("IsSetResult", true);
                FragmentNavigator.addFragment(this, IssuesFragment.newInstance(arguments), true);
            }
            }
        } else {
            Logger.d("Consumer Product bull");
        }
    }
  
  private boolean hasInvoiceIssueSelection() {
    // A missing invoice parcel counts as no issue selection being needed.
    InvoiceForClaimArguments invoiceArguments = arguments.getParcelable("InvoiceClaimArguments");
    return invoiceArguments != null && invoiceArguments.isRequiresIssueSelection();
  }

    /**
     * To handle reschedule entry by asking user the reason and updating the request
     * after clicking confirm option
     * @param rescheduleRequest request to reschedule
     */
    private void showRescheduleDialog(final RescheduleRequest rescheduleRequest) {

        Dialog dialog = AppUtils
                .buildDialog(context,
                        R.style.DialogSlideAnim, R.layout.dailog_with_input_action, true,
                        true, true);

        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        EditText etInput = dialog.findViewById(R.id.etInput);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        btnYes.setText(R.string.confirm);
        // Confirm starts disabled with the disabled style. The watcher below enables it, with the
        // accent style, once the field holds any character.
        btnYes.setBackground(ContextCompat.getDrawable(context,
                R.drawable.border_rectangle_fill_disabled));
        btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
        btnYes.setEnabled(false);

        tvTitle.setText(getString(R.string.reschedule_request));
        etInput.setHint(R.string.enter_reason);
        etInput.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen._5dp));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The check uses the raw text, so spaces alone enable the button.
                // onRescheduleConfirmed trims the text and rejects that case.
                if(TextUtils.isEmpty(charSequence)) {
                    btnYes.setEnabled(false);
                    btnYes.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.border_rectangle_fill_disabled));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    btnYes.setEnabled(true);
                    btnYes.setBackground(ContextCompat.getDrawable(context,
                            R.drawable.accent_button_ripple));
                    btnYes.setTextColor(ContextCompat.getColor(context, R.color.colorAccentText));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnYes.setOnClickListener(view ->
                onRescheduleConfirmed(etInput, rescheduleRequest, dialog, view));
        btnNo.setOnClickListener(view -> onRescheduleCancelled(dialog, view));
        // Touching outside does not close the dialog, so it ends through Confirm or the other
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        etInput.requestFocus();
    }

    /**
     * Default action on positive selection of the dialog
     * @param etInput edit text with reason input
     * @param rescheduleRequest to be rescheduled after validating input
     * @param dialog to be dismissed on moving to next step
     * @param view view of the confirm button
     */
    private void onRescheduleConfirmed(EditText etInput, RescheduleRequest rescheduleRequest, Dialog dialog, View view) {

        // Trimming means that input of three spaces gives an empty reason. The prompt asking for a
        // reason is shown and the dialog stays open.
        String reason = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(reason)) {
            hideKeyboard();
            rescheduleRequest.setRemarks(reason);
            if (reschedulable) {
                presenter.requestReschedule(rescheduleRequest);
            }
            dialog.dismiss();
        } else {
            showMessage(getString(R.string.please_enter_reason_for_rescheduling), true);
        }
    }

    /**
     * Default option on negative selection of the dialog
     * @param dialog to be dismissed
     * @param view view of the clicked option
     */
    private void onRescheduleCancelled(Dialog dialog, View view) {
        hideKeyboard();
        dialog.dismiss();
    }

    /**
     * Called when the service request has been updated
     * @param consumerServiceRequest updated request
     */
    @Override
    public void onRequestUpdated(ConsumerServiceRequest consumerServiceRequest) {

        // No analytics event is sent here.
        if (serviceRequest != null) {
            Logger.d("clevertap event for reschedule remains");
        }
        // The presenter's updated request replaces the field, so the later background persistence
        // uses it.
        serviceRequest = consumerServiceRequest;
    }

    @Override
    public void persistInBackground() {

        // persistRequest runs on AsyncTask's serial default executor and reads serviceRequest only
        // when it runs, so it uses whatever onRequestUpdated stored last.
        AsyncTask.execute(this::persistRequest);
    }

    /**
     * To log the request and update its local notification
     */
    private void persistRequest() {

        Logger.d(new Gson().toJson(serviceRequest));

        // Updates the local notification for the request through the host activity.
        LocalNotificationUtils.rescheduleNotification(activity, serviceRequest);
    }

    @Override
    public void onDestroy() {

        // Presenter subscriptions are cleared when the fragment is destroyed, before the base
        // class teardown runs.
        if(presenter != null) {
            presenter.clearSubscriptions();
        }
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return "Schedule Request";
    }

    @Override
    protected BaseView getPresenter() {
        // Returns the fragment itself as the view under this name.
        return this;
    }
}
