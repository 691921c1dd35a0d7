/*
 * Declares the three callbacks the document-upload presenter calls on its screen, and an abstract
 * presenter base between BasePresenter and DocumentUploadPresenter.
 */
package alrelio.android.consumer.service.track.document;

import android.content.Context;

import java.util.ArrayList;

import alrelio.android.consumer.base.config.SchedulerProvider;
import alrelio.android.consumer.base.presenter.BasePresenter;
import alrelio.android.consumer.base.presenter.BaseView;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.remote.ConsumerApi;
import alrelio.android.consumer.service.models.track.DocumentResponse;

interface DocumentUploadContract {
	/**
	 * DocumentUploadPresenter casts the BaseView it receives to this interface, so any view given
	 * to it must implement it.
	 */
	interface DocumentView extends BaseView {
		void showDocuments(ArrayList<DocumentResponse> documents);

		void showProgressMessage(String s);

		void onDocumentsConfirmed();
	}



	/**
	 * Only forwards its arguments to BasePresenter.
	 */
	abstract class DocumentPresenterBase extends BasePresenter {
		DocumentPresenterBase(ConsumerApi repository, SchedulerProvider schedulers, BaseView view, Context context, CleverTapTracker cleverTapTracker) {
			super(repository, schedulers, view, context, cleverTapTracker);
		}

	}
}
