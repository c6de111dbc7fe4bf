/*
 * Parses a JSON FAQ response into seventeen static maps, one per category, each keyed by the
 * position of a question-and-answer pair inside its group. getFAQ first checks the raw text for
 * "Success", then walks RESPONSE, FAQ and FAQ_GROUP. It records each group's FAQ_IMAGE name in the
 * instance list FAQ_IMAGE. When that name equals one of the category constants, it copies each
 * pair's display text and color into a new FAQData stored in the matching map. The maps are shared
 * by all instances, so readers see whatever the latest parse left, and they stay empty until
 * getFAQ has run.
 */
package com.belsalio.fleet.model;

import com.library.AndroidLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only getFAQ writes the maps and the list. The constants decide which map a group's pairs go to.
 */
public class FAQ {
	/**
	 * Each constant is compared with a group's FAQ_IMAGE by case-sensitive equals, so it must
	 * match the response text character for character. A name that matches none of the seventeen
	 * is still added to FAQ_IMAGE but fills no map.
	 */
	public final static String FAQ_ITEM_ACCIDENT_MANAGEMENT ="ACCIDENT_MANAGEMENT";
	public final static String FAQ_ITEM_FLEET_EXCHANGE ="FLEET_EXCHANGE";
	public final static String FAQ_ITEM_MAINTENANCE_CONTROL ="MAINTENANCE_CONTROL";
	public final static String FAQ_ITEM_PERSONAL_MILEAGE ="PERSONAL_MILEAGE";
	public final static String FAQ_ITEM_DRIVER_SERVICES ="DRIVER_SERVICES";
	public final static String FAQ_ITEM_ROADSIDE_SUPPORT ="ROADSIDE_SUPPORT";
	public final static String FAQ_ITEM_VEHICLE_TURN_IN ="VEHICLE_TURN_IN";
	public final static String FAQ_ITEM_VEHICLE_REMARKETING ="VEHICLE_REMARKETING";
	public final static String FAQ_ITEM_VIOLATION_MANAGMENT ="VIOLATION_MANAGMENT";
	public final static String FAQ_ITEM_FUEL_MANAGEMENT ="FUEL_MANAGEMENT";
	public final static String FAQ_ITEM_CUSTOM_MANUAL ="CUSTOM_MANUAL";
	public final static String FAQ_ITEM_GO_GREEN_FLEET ="GO_GREEN_FLEET";
	public final static String FAQ_ITEM_QUICK_TAG ="QUICK_TAG";
	public final static String FAQ_ITEM_SAFETY_PLUS ="SAFETY_PLUS";
	public final static String FAQ_ITEM_SAFETY_NET ="SAFETY_NET";
	public final static String FAQ_ITEM_TELEMATICS ="TELEMATICS";
	public final static String FAQ_ITEM_PRODUCT_PERFORMANCE ="PRODUCT_PERFORMANCE";
	/**
	 * Per-instance list of every group's FAQ_IMAGE value in response order, including groups that
	 * match no category. getFAQ appends to it without clearing, so calling it twice on one
	 * instance with a three-group response leaves six entries. A parse that fails part way leaves
	 * the names read so far.
	 */
	public ArrayList<String> FAQ_IMAGE = new ArrayList<String>();
	/**
	 * The maps are static, so every FAQ instance shares them and they outlive each parse. Each
	 * parse empties them first, so no pair from an earlier, longer list stays behind.
	 */
	public static HashMap<Integer, FAQData> faqHashAM = new HashMap<Integer, FAQData>();
	/**
	 * In every map the key is the 0-based index of the pair inside its group's QA_PAIRS. A group
	 * of four pairs gives keys 0 to 3, so a reader can walk a map in order with get(0), get(1) and
	 * so on until a key is absent.
	 */
	public static HashMap<Integer, FAQData> faqHashFE = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashMC = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashPM = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashDS = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashRS = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashVTI = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashVR = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashVM = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashFM = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashCM = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashGGF = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashQT = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashSP = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashSN = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashT = new HashMap<Integer, FAQData>();
	public static HashMap<Integer, FAQData> faqHashPP = new HashMap<Integer, FAQData>();

    /**
     * Returns true only when the text contains "Success" and the whole walk finishes without an
     * exception; any failure inside the try is printed and turns into false. A null result is not
     * handled here: the contains call sits outside the try.
     */
    public boolean getFAQ(String result){
        AndroidLog.i("Result",result);
        // A plain substring test on the raw text. "Success" anywhere, even inside an answer's
        // text, lets parsing go on. Text without it returns false and leaves the maps and
        // FAQ_IMAGE as the last parse left them.
        if(result.contains("Success")){
            try{
                // Text that is not a JSON object, or a missing RESPONSE, FAQ or FAQ_GROUP, throws
                // a JSONException here, caught below. That happens before the maps are cleared, so
                // the previous results stay readable.
                JSONObject jsonObj = new JSONObject(result);
                JSONObject response = jsonObj.getJSONObject("RESPONSE");
                JSONObject faq = response.getJSONObject("FAQ");
                JSONArray faqGroupdata = faq.getJSONArray("FAQ_GROUP");
                // Clearing comes only after the path to FAQ_GROUP is found. From here on, a
                // failure returns false with the maps holding whatever pairs were stored before
                // it, since nothing is rolled back.
                for (HashMap<Integer, FAQData> map : Arrays.asList(faqHashAM, faqHashFE, faqHashMC, faqHashPM,
                        faqHashDS, faqHashRS, faqHashVTI, faqHashVR, faqHashVM, faqHashFM, faqHashCM, faqHashGGF,
                        faqHashQT, faqHashSP, faqHashSN, faqHashT, faqHashPP))
                    map.clear();
                // Groups are handled in response order. A group whose QA_PAIRS is empty adds its
                // name to FAQ_IMAGE and leaves its map empty.
                for(int i=0;i<faqGroupdata.length();i++){
                	
                	// A group lacking FAQ_IMAGE throws here, before anything is added for it, and
                	// the parse ends with false.
                	System.out.println(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE"));
                	// The name is added before any category check, so unmatched and empty groups
                	// are listed too.
                	this.FAQ_IMAGE.add(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE"));
                	
                	// The seventeen checks are separate ifs, not an else chain. Because the
                	// constants all differ, at most one matches a given name. Each block has the
                	// same shape: read QA_PAIRS, build a FAQData for every pair, fill CATEGORY and
                	// the four fields with that category's prefix, and put the object under key j.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_ACCIDENT_MANAGEMENT)){
                		
                		// QA_PAIRS is read only for a matched group. A matched group without it
                		// throws and the parse returns false, while an unmatched group may lack
                		// it.
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			// Every pair needs both QUESTION and ANSWER, each with TEXT_DISPLAY
                			// and TEXT_DISPLAY_COLOR. A missing one throws and stops the parse
                			// mid-group, leaving this group's earlier pairs in the map.
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.AM_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.AM_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			// CATEGORY repeats the group name so each FAQData carries its category
                			// with it; the fields of every other prefix keep their empty-string
                			// defaults. For an ACCIDENT_MANAGEMENT pair, AM_QUESTION,
                			// AM_QUESTION_COLOR, AM_ANSWER and AM_ANSWER_COLOR are set, while
                			// FE_QUESTION, for instance, stays empty.
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");

                			faqdata.AM_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.AM_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			// put replaces an existing key. If two groups share a name, the later
                			// one overwrites from key 0. A first group of three pairs followed by
                			// one of two leaves keys 0 and 1 from the second group and key 2 from
                			// the first.
                			faqHashAM.put(j, faqdata);
                			                			             			
                		}
                	}
                	// Same steps as the block above, writing the FE_ fields and storing into
                	// faqHashFE.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_FLEET_EXCHANGE)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.FE_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.FE_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");

                			faqdata.FE_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.FE_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashFE.put(j, faqdata);
                		}
                	}
                	// Same steps, filling the MC_ fields and faqHashMC; key j again restarts at 0
                	// for this group.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_MAINTENANCE_CONTROL)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.MC_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.MC_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.MC_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.MC_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashMC.put(j, faqdata);
                		}
                	}
                	// Same steps for the PM_ fields and faqHashPM.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_PERSONAL_MILEAGE)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.PM_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.PM_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.PM_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.PM_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashPM.put(j, faqdata);
                		}
                	}
                	// Same steps for the DS_ fields and faqHashDS.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_DRIVER_SERVICES)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.DS_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.DS_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.DS_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.DS_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashDS.put(j, faqdata);
                		}
                	}
                	// Same steps for the RS_ fields and faqHashRS.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_ROADSIDE_SUPPORT)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.RS_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.RS_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.RS_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.RS_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashRS.put(j, faqdata);
                		}
                	}
                	// Same steps for the VTI_ fields and faqHashVTI.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_VEHICLE_TURN_IN)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.VTI_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.VTI_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.VTI_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.VTI_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashVTI.put(j, faqdata);
                		}
                	}
                	// Same steps for the VR_ fields and faqHashVR.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_VEHICLE_REMARKETING)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.VR_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.VR_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.VR_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.VR_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashVR.put(j, faqdata);
                		}
                	}
                	// Same steps for the VM_ fields and faqHashVM; the constant's text is compared
                	// exactly as written.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_VIOLATION_MANAGMENT)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.VM_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.VM_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.VM_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.VM_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashVM.put(j, faqdata);
                		}
                	}
                	// Same steps for the FM_ fields and faqHashFM.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_FUEL_MANAGEMENT)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.FM_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.FM_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.FM_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.FM_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashFM.put(j, faqdata);
                		}
                	}
                	// Same steps for the CM_ fields and faqHashCM.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_CUSTOM_MANUAL)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.CM_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.CM_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.CM_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.CM_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashCM.put(j, faqdata);
                		}
                	}
                	// Same steps for the GGF_ fields and faqHashGGF.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_GO_GREEN_FLEET)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.GGF_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.GGF_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.GGF_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.GGF_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashGGF.put(j, faqdata);
                		}
                	}
                	// Same steps for the QT_ fields and faqHashQT.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_QUICK_TAG)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.QT_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.QT_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.QT_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.QT_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashQT.put(j, faqdata);
                		}
                	}
                	// Same steps for the SP_ fields and faqHashSP.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_SAFETY_PLUS)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.SP_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.SP_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.SP_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.SP_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashSP.put(j, faqdata);
                		}
                	}
                	// Same steps for the SN_ fields and faqHashSN.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_SAFETY_NET)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.SN_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.SN_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.SN_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.SN_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashSN.put(j, faqdata);
                		}
                	}
                	// Same steps for the T_ fields and faqHashT.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_TELEMATICS)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.T_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.T_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.T_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.T_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashT.put(j, faqdata);
                		}
                	}
                	// The last check. A group whose name fell through all seventeen has only its
                	// entry in FAQ_IMAGE to show for it.
                	if(faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE").equals(FAQ_ITEM_PRODUCT_PERFORMANCE)){
                		
                		JSONArray qaPairs = faqGroupdata.getJSONObject(i).getJSONArray("QA_PAIRS");
                		
                		for(int j=0;j<qaPairs.length();j++){
                			FAQ.FAQData faqdata = new FAQData();
                			JSONObject questionData = qaPairs.getJSONObject(j).getJSONObject("QUESTION");
                			JSONObject ansData = qaPairs.getJSONObject(j).getJSONObject("ANSWER");
                			
                			faqdata.PP_QUESTION = questionData.getString("TEXT_DISPLAY");
                			faqdata.PP_QUESTION_COLOR = questionData.getString("TEXT_DISPLAY_COLOR");
                			faqdata.CATEGORY = faqGroupdata.getJSONObject(i).getString("FAQ_IMAGE");
                			
                			faqdata.PP_ANSWER = ansData.getString("TEXT_DISPLAY");
                			faqdata.PP_ANSWER_COLOR = ansData.getString("TEXT_DISPLAY_COLOR");
                			
                			faqHashPP.put(j, faqdata);
                		}
                	}
                }
            }
            catch(Exception e){
                // Every exception from the try ends up here, JSON or otherwise. The trace goes to
                // standard error and the caller sees only false, with no sign of which group or
                // pair failed.
                e.printStackTrace();
                return false;
            }
            // Reached only after every group is processed. A FAQ_GROUP of length zero also lands
            // here, giving true with all maps empty and nothing added to FAQ_IMAGE.
            return true;
        }else{
            // No "Success" in the text, so nothing has been cleared or changed.
            return false;
        }

    }
    
   /**
    * One question-and-answer pair. A single class carries fields for all seventeen categories, but
    * getFAQ fills only CATEGORY and the four fields whose prefix belongs to the target map. A
    * reader must therefore use the fields that match the map it took the object from.
    */
   public static class FAQData
   {
	   /**
	    * All fields start as empty strings, never null, so a reader can use any unfilled field
	    * without a null check.
	    */
	   public FAQData() {
			super();
		}
		/**
		 * The group's FAQ_IMAGE name, for example ACCIDENT_MANAGEMENT for every object in
		 * faqHashAM.
		 */
		public String CATEGORY = "";
		/**
		 * Question text and color, then answer text and color, copied from the pair's TEXT_DISPLAY
		 * and TEXT_DISPLAY_COLOR. The color string is stored as received, without parsing.
		 */
		public String AM_QUESTION = "";
		public String AM_ANSWER = "";
		public String AM_QUESTION_COLOR ="";
		public String AM_ANSWER_COLOR = "";
		/**
		 * FE_ fields are filled only for objects stored in faqHashFE, and stay empty in the
		 * objects of every other map. The same holds for each prefix group below and its map.
		 */
		public String FE_QUESTION = "";
		public String FE_ANSWER = "";
		public String FE_QUESTION_COLOR = "";
		public String FE_ANSWER_COLOR = "";
		public String MC_QUESTION = "";
		public String MC_ANSWER = "";
		public String MC_QUESTION_COLOR = "";
		public String MC_ANSWER_COLOR = "";
		public String PM_QUESTION = "";
		public String PM_ANSWER = "";
		public String PM_QUESTION_COLOR = "";
		public String PM_ANSWER_COLOR = "";
		public String DS_QUESTION = "";
		public String DS_ANSWER = "";
		public String DS_QUESTION_COLOR = "";
		public String DS_ANSWER_COLOR = "";
		public String RS_QUESTION = "";
		public String RS_ANSWER = "";
		public String RS_QUESTION_COLOR = "";
		public String RS_ANSWER_COLOR = "";
		/**
		 * VTI_ fields belong to faqHashVTI objects; getFAQ leaves them empty anywhere else.
		 */
		public String VTI_QUESTION = "";
		public String VTI_ANSWER = "";
		public String VTI_QUESTION_COLOR = "";
		public String VTI_ANSWER_COLOR = "";
		public String VR_QUESTION = "";
		public String VR_ANSWER = "";
		public String VR_QUESTION_COLOR = "";
		public String VR_ANSWER_COLOR = "";
		public String VM_QUESTION = "";
		public String VM_ANSWER = "";
		public String VM_QUESTION_COLOR = "";
		public String VM_ANSWER_COLOR = "";
		public String FM_QUESTION = "";
		public String FM_ANSWER = "";
		public String FM_QUESTION_COLOR = "";
		public String FM_ANSWER_COLOR = "";
		public String CM_QUESTION = "";
		public String CM_ANSWER = "";
		public String CM_QUESTION_COLOR = "";
		public String CM_ANSWER_COLOR = "";
		public String GGF_QUESTION = "";
		public String GGF_ANSWER = "";
		public String GGF_QUESTION_COLOR = "";
		public String GGF_ANSWER_COLOR = "";
		public String QT_QUESTION = "";
		public String QT_ANSWER = "";
		public String QT_QUESTION_COLOR = "";
		public String QT_ANSWER_COLOR = "";
		public String SP_QUESTION = "";
		public String SP_ANSWER = "";
		public String SP_QUESTION_COLOR = "";
		public String SP_ANSWER_COLOR = "";
		public String SN_QUESTION = "";
		public String SN_ANSWER = "";
		public String SN_QUESTION_COLOR = "";
		public String SN_ANSWER_COLOR = "";
		/**
		 * T_ fields belong to faqHashT objects and are empty in every other map's entries.
		 */
		public String T_QUESTION = "";
		public String T_ANSWER = "";
		public String T_QUESTION_COLOR = "";
		public String T_ANSWER_COLOR = "";
		/**
		 * PP_ fields belong to faqHashPP objects, the last of the seventeen categories getFAQ
		 * checks.
		 */
		public String PP_QUESTION = "";
		public String PP_ANSWER = "";
		public String PP_QUESTION_COLOR = "";
		public String PP_ANSWER_COLOR = "";
   }
}
