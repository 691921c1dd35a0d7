/*
 * Makes the webservice ConsumerApi available under the data.remote package, adding no members.
 */
package alrelio.android.consumer.data.remote;

public interface ConsumerApi extends alrelio.android.consumer.webservice.api.ConsumerApi {

}
