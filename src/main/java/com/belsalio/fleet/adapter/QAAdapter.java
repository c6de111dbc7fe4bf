/*
 * Shows FAQ entries as rows of question and answer text, choosing which pair of fields to display
 * from each entry's CATEGORY string. The list given to the constructor is also handed to the
 * ArrayAdapter superclass, and getView indexes it directly by position. getView reuses a recycled
 * row view when one is passed in; otherwise it inflates the row layout. It then looks up the two
 * text views and prefixes the question and answer with letter strings from resources. An entry
 * whose category matches none of the listed strings leaves the row's texts untouched, so a
 * recycled row keeps whatever it showed before.
 */
package com.belsalio.fleet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belsalio.fleet.FAQDetailActivity;
import com.belsalio.fleet.R;
import com.belsalio.fleet.model.FAQ;

import java.util.ArrayList;

/**
 * Each row needs an entry whose CATEGORY is one of the exact strings tested in getView; only then
 * are its texts set.
 */
public class QAAdapter extends ArrayAdapter<FAQ.FAQData> {
	Context context;
	FAQDetailActivity activity;
	private final LayoutInflater inflater;
	/**
	 * This is the same list reference the superclass holds, so the positions the superclass counts
	 * are the positions read here.
	 */
	ArrayList<FAQ.FAQData> faqDataList;
	/**
	 * Overwritten on every getView call, so it holds the entry of the most recently bound row
	 * rather than any particular one.
	 */
	FAQ.FAQData currentFaq;

	/**
	 * The layout id goes only to the superclass; getView inflates the row layout by its resource
	 * id directly.
	 */
	public QAAdapter(Context context, FAQDetailActivity activity, int faq_que_ans_placeholder, ArrayList<FAQ.FAQData> faqDataList) {
		super(context, faq_que_ans_placeholder, faqDataList);
		this.faqDataList = faqDataList;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView questionTV, answerTV;
		// A non-null view is a recycled row, so inflation happens only when the list has none to
		// reuse.
		if (view == null) {
			// With a null root, the inflated row's own root layout parameters are not applied.
			view = inflater.inflate(R.layout.faq_que_ans_placeholder, null);
		}

		// There is no holder here, so both views are found again on every bind, including for
		// recycled rows.
		questionTV = (TextView) view.findViewById(R.id.faq_question_text_view);
		answerTV = (TextView) view.findViewById(R.id.faq_answer_text_view);
		// Position must be within the list's bounds; an index outside them throws from get.
		currentFaq = faqDataList.get(position);
		// A null entry skips all binding, and the row is returned with its previous texts.
		if (currentFaq != null) {
			// The comparison is exact and case-sensitive. Each category reads its own prefixed
			// field pair, e.g. "FLEET_EXCHANGE" uses FE_QUESTION and FE_ANSWER.
			if (faqDataList.get(position).CATEGORY.equals("ACCIDENT_MANAGEMENT")) {
				// The resource letter and the field are joined with no separator. For example, the
				// letter string plus a question "How?" gives the letter immediately followed by
				// "How?".
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).AM_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).AM_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("FLEET_EXCHANGE")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).FE_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).FE_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("MAINTENANCE_CONTROL")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).MC_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).MC_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("PERSONAL_MILEAGE")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).PM_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).PM_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("DRIVER_SERVICES")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).DS_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).DS_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("ROADSIDE_SUPPORT")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).RS_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).RS_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("VEHICLE_TURN_IN")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).VTI_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).VTI_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("VEHICLE_REMARKETING")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).VR_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).VR_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("VIOLATION_MANAGMENT")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).VM_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).VM_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("FUEL_MANAGEMENT")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).FM_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).FM_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("CUSTOM_MANUAL")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).CM_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).CM_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("GO_GREEN_FLEET")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).GGF_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).GGF_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("QUICK_TAG")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).QT_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).QT_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("SAFETY_PLUS")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).SP_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).SP_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("SAFETY_NET")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).SN_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).SN_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("TELEMATICS")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).T_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).T_ANSWER);
			} else if (faqDataList.get(position).CATEGORY.equals("PRODUCT_PERFORMANCE")) {
				questionTV.setText(context.getString(R.string.faq_detail_question_letter_text)
						+ faqDataList.get(position).PP_QUESTION);
				answerTV.setText(context.getString(R.string.faq_detail_answer_letter_text)
						+ faqDataList.get(position).PP_ANSWER);
			}
		}
				// The same view object is returned whether it was newly inflated or reused.
				return view;
			}
		}
