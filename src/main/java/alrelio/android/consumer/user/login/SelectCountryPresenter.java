/*
 * Keeps the country list for a country picker. loadAccount fetches the list from AppUtils2 and
 * shows it, and showError narrows that same list by a query and shows the matches. Both methods
 * update the view directly, and the network callbacks do nothing. A search sees whatever countries
 * holds at that moment, which is the constructor's empty list until loadAccount has run.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.user.models.CountryData;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.AppUtils2;
import alrelio.android.consumer.util.FallbackValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectCountryPresenter extends SelectCountryContract.AccountPresenter {

    /**
     * The field is public and reassigned by loadAccount, so code elsewhere can replace or edit it,
     * and the next search uses that content.
     */
    public ArrayList<CountryData> countries;
    /**
     * Serves as an identity marker: isRealCountry compares with !=, so only this exact instance is
     * dropped, never another CountryData with equal contents.
     */
    private final CountryData emptyCountry = new CountryData();
    final SelectCountryContract.CountryListView countryView;

    SelectCountryPresenter(ConsumerApi apiRepository, SchedulerProvider mProvider, BaseView loginView, Context context, CleverTapTracker cleverTap){
        super(apiRepository, mProvider, loginView, context, cleverTap);
        countryView = (SelectCountryContract.CountryListView) loginView;
        countries = new ArrayList<>();
    }

    @Override
    void loadAccount() {
        countries = AppUtils2.getCountries();
        countryView.showCountries(countries);
    }

    @Override
    void showError(String query) {

        // Country Search locally
        if (countries == null) {
            // A null list leaves the view showing whatever it already had.
            return;
        }
        // The chain is cold, so each blockingGet below runs the whole map and filter pass again,
        // synchronously on the calling thread.
        Observable<CountryData> filteredObjects = Observable.fromIterable(countries)
                .map(this::fallbackCountry)
                .filter(this::isRealCountry)
                .filter(c -> matchesQuery(query, c));

        // isEmpty and toList subscribe separately, so matchesQuery can run twice for each country.
        if (!filteredObjects.isEmpty().blockingGet()) {
            countryView.showCountries(filteredObjects.toList().blockingGet());
        } else {
            // With no matches the view receives an empty list, which replaces any earlier results.
            countryView.showCountries(new ArrayList<>());
        }

    }

    private CountryData fallbackCountry(CountryData country) {
        return FallbackValue.of(country, emptyCountry).get();
    }

    private boolean isRealCountry(CountryData country) {
        return country != emptyCountry;
    }

    private static boolean matchesQuery(String query, CountryData country) {
        // AppUtils.matchesCountry receives the query with both the phone code and the country name
        // and decides what counts as a match.
        return AppUtils.matchesCountry(query, country.getPhoneCode(), country.getCountryName());
    }

    /**
     * Both callbacks ignore every reply.
     */
    @Override
    public void onFailure(String identifier, AlrelioResponse failure, HashMap<String, Object> omiseRequest) {

    }

    @Override
    public void onSuccess(String identifier, AlrelioResponse success, HashMap<String, Object> omiseRequest) {

    }
}
