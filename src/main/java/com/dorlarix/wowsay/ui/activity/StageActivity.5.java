package com.dorlarix.wowsay.ui.activity;

import com.dorlarix.wowsay.R;
import com.dorlarix.wowsay.base.BaseActivity;
import com.dorlarix.wowsay.databinding.ActivityStageBinding;
import com.dorlarix.wowsay.emtity.StageDetailsBean;
import com.dorlarix.wowsay.ui.adapter.StagePerformerAdapter;
import java.util.ArrayList;
import java.util.List;

public class StageActivity extends BaseActivity {

    private ActivityStageBinding binding;
    /**
     * Three role groups of the stage. Index i in any group feeds lamp i of the five top lamps in
     * setLamp, so only the first five entries of each group can light a lamp.
     */
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansA = new ArrayList<>();
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansB = new ArrayList<>();
    private List<StageDetailsBean.DataBean.RoleBean> roleBeansC = new ArrayList<>();


    /**
     * Each adapter may still be null. setTransparent checks for this before it calls one.
     */
    private StagePerformerAdapter adapterA, adapterB, adapterC;

    // Swaps the role data of the source (roleBean, or roleBean3 when it is null)
    // with the target (roleBean2, or roleBean4 when it is null).
    private void exchangeData(StageDetailsBean.DataBean.RoleBean roleBean, StageDetailsBean.DataBean.RoleBean roleBean2, StageDetailsBean.DataBean.WaiteRoleBean roleBean3, StageDetailsBean.DataBean.WaiteRoleBean roleBean4) {
        // When roleBean is null, roleBean3 must not be null. In the same way, roleBean4 must not
        // be null when roleBean2 is null, or the call throws a NullPointerException. The swap
        // changes fields in place, so any list that holds these objects sees the new data without
        // being rebuilt.
        if (roleBean != null) {
            // The source values are copied out before the source is overwritten. Without these
            // temporaries, both sides would end up with the target's values. The code field is not
            // exchanged, so each object keeps its own code.
            String id = roleBean.getId();
            String name = roleBean.getName();
            String icon = roleBean.getIcon();
            String iconH = roleBean.getIconH();
            String online = roleBean.getOnline();
            String audioPlayUrl = roleBean.getAudioPlayUrl();
            boolean relation = roleBean.isRelation();
            String used = roleBean.getUsed();

            // This is the same three-step swap as below, here with a RoleBean target. Every field
            // copied into the source must also be written back to the target, or the two objects
            // drift apart.
            if (roleBean2 != null) {
                roleBean.setId(roleBean2.getId());
                roleBean.setName(roleBean2.getName());
                roleBean.setIcon(roleBean2.getIcon());
                roleBean.setIconH(roleBean2.getIconH());
                roleBean.setOnline(roleBean2.getOnline());
                roleBean.setAudioPlayUrl(roleBean2.getAudioPlayUrl());
                roleBean.setRelation(roleBean2.isRelation());
                roleBean.setUsed(roleBean2.getUsed());

                roleBean2.setId(id);
                roleBean2.setName(name);
                roleBean2.setIcon(icon);
                roleBean2.setIconH(iconH);
                roleBean2.setOnline(online);
                roleBean2.setAudioPlayUrl(audioPlayUrl);
                roleBean2.setRelation(relation);
                roleBean2.setUsed(used);


            } else {
                roleBean.setId(roleBean4.getId());
                roleBean.setName(roleBean4.getName());
                roleBean.setIcon(roleBean4.getIcon());
                roleBean.setIconH(roleBean4.getIconH());
                roleBean.setOnline(roleBean4.getOnline());
                roleBean.setAudioPlayUrl(roleBean4.getAudioPlayUrl());
                roleBean.setRelation(roleBean4.isRelation());
                roleBean.setUsed(roleBean4.getUsed());

                roleBean4.setId(id);
                roleBean4.setName(name);
                roleBean4.setIcon(icon);
                roleBean4.setIconH(iconH);
                roleBean4.setOnline(online);
                roleBean4.setAudioPlayUrl(audioPlayUrl);
                roleBean4.setRelation(relation);
                roleBean4.setUsed(used);


            }

        } else {

            // This mirrors the branch above, with roleBean3 as the source.
            String id = roleBean3.getId();
            String name = roleBean3.getName();
            String icon = roleBean3.getIcon();
            String iconH = roleBean3.getIconH();
            String online = roleBean3.getOnline();
            String audioPlayUrl = roleBean3.getAudioPlayUrl();
            boolean relation = roleBean3.isRelation();
            String used = roleBean3.getUsed();

            if (roleBean2 != null) {
                roleBean3.setId(roleBean2.getId());
                roleBean3.setName(roleBean2.getName());
                roleBean3.setIcon(roleBean2.getIcon());
                roleBean3.setIconH(roleBean2.getIconH());
                roleBean3.setOnline(roleBean2.getOnline());
                roleBean3.setAudioPlayUrl(roleBean2.getAudioPlayUrl());
                roleBean3.setRelation(roleBean2.isRelation());
                roleBean3.setUsed(roleBean2.getUsed());

                roleBean2.setId(id);
                roleBean2.setName(name);
                roleBean2.setIcon(icon);
                roleBean2.setIconH(iconH);
                roleBean2.setOnline(online);
                roleBean2.setAudioPlayUrl(audioPlayUrl);
                roleBean2.setRelation(relation);
                roleBean2.setUsed(used);

            } else {
                roleBean3.setId(roleBean4.getId());
                roleBean3.setName(roleBean4.getName());
                roleBean3.setIcon(roleBean4.getIcon());
                roleBean3.setIconH(roleBean4.getIconH());
                roleBean3.setOnline(roleBean4.getOnline());
                roleBean3.setAudioPlayUrl(roleBean4.getAudioPlayUrl());
                roleBean3.setRelation(roleBean4.isRelation());
                roleBean3.setUsed(roleBean4.getUsed());

                roleBean4.setId(id);
                roleBean4.setName(name);
                roleBean4.setIcon(icon);
                roleBean4.setIconH(iconH);
                roleBean4.setOnline(online);
                roleBean4.setAudioPlayUrl(audioPlayUrl);
                roleBean4.setRelation(relation);
                roleBean4.setUsed(used);
            }

        }
    }

    // Lights each of the five top lamps when the role code of that slot in any group appears in roleCode;
    // group C takes precedence over B, B over A.
    private void setLamp(String roleCode, boolean isState) {
        // When isState is false, all lamps turn off and roleCode is never read, so it may be null
        // here. When isState is true, roleCode must not be null.
        if (!isState) {
            binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_no);
            binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_no);
            return;
        }
        // The match uses String.contains, so it is a substring test. A code of "1" matches a
        // roleCode of "12", and several codes can match within one string. The outer test only
        // decides on or off. The inner chain then picks the colour, and group A gives the default
        // lit image.
        if ((!roleBeansA.isEmpty() && roleCode.contains(roleBeansA.get(0).getCode())) || (!roleBeansB.isEmpty() && roleCode.contains(roleBeansB.get(0).getCode())) || (!roleBeansC.isEmpty() && roleCode.contains(roleBeansC.get(0).getCode()))) {
            if(!roleBeansC.isEmpty() && roleCode.contains(roleBeansC.get(0).getCode())){
                binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (!roleBeansB.isEmpty() && roleCode.contains(roleBeansB.get(0).getCode())) {
                binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengA.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        // Lamps B to E repeat the slot-0 logic for indexes 1 to 4. The size() > i guard lets a
        // shorter group drop out of that slot without an IndexOutOfBoundsException.
        if ((roleBeansA.size() > 1 && roleCode.contains(roleBeansA.get(1).getCode())) || (roleBeansB.size() > 1 && roleCode.contains(roleBeansB.get(1).getCode())) || (roleBeansC.size() > 1 && roleCode.contains(roleBeansC.get(1).getCode()))) {
            if(roleBeansC.size() > 1 && roleCode.contains(roleBeansC.get(1).getCode())){
                binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 1 && roleCode.contains(roleBeansB.get(1).getCode())) {
                binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengB.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        if ((roleBeansA.size() > 2 && roleCode.contains(roleBeansA.get(2).getCode())) || (roleBeansB.size() > 2 && roleCode.contains(roleBeansB.get(2).getCode())) || (roleBeansC.size() > 2 && roleCode.contains(roleBeansC.get(2).getCode()))) {
            if(roleBeansC.size() > 2 && roleCode.contains(roleBeansC.get(2).getCode())){
                binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 2 && roleCode.contains(roleBeansB.get(2).getCode())) {
                binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengC.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        if ((roleBeansA.size() > 3 && roleCode.contains(roleBeansA.get(3).getCode())) || (roleBeansB.size() > 3 && roleCode.contains(roleBeansB.get(3).getCode())) || (roleBeansC.size() > 3 && roleCode.contains(roleBeansC.get(3).getCode()))) {
            if(roleBeansC.size() > 3 && roleCode.contains(roleBeansC.get(3).getCode())){
                binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 3 && roleCode.contains(roleBeansB.get(3).getCode())) {
                binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengD.setImageResource(R.mipmap.stage_top_lamp_no);
        }
        if ((roleBeansA.size() > 4 && roleCode.contains(roleBeansA.get(4).getCode())) || (roleBeansB.size() > 4 && roleCode.contains(roleBeansB.get(4).getCode())) || (roleBeansC.size() > 4 && roleCode.contains(roleBeansC.get(4).getCode()))) {
            if(roleBeansC.size() > 4 && roleCode.contains(roleBeansC.get(4).getCode())){
                binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_c);
            }else if (roleBeansB.size() > 4 && roleCode.contains(roleBeansB.get(4).getCode())) {
                binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_b);
            } else {
                binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp);
            }
        } else {
            binding.ivStageTopDengE.setImageResource(R.mipmap.stage_top_lamp_no);
        }
    }


    /**
     * Passes data and isState unchanged to each group's adapter. An empty group is skipped even if
     * it has an adapter, so calling this before any data is loaded does nothing.
     */
    private void setTransparent(String data, boolean isState) {
        if (roleBeansA != null && !roleBeansA.isEmpty()) {
            if (adapterA != null) {
                adapterA.setTransparent(data, isState);
            }
        }
        if (roleBeansB != null && !roleBeansB.isEmpty()) {
            if (adapterB != null) {
                adapterB.setTransparent(data, isState);
            }
        }
        if (roleBeansC != null && !roleBeansC.isEmpty()) {
            if (adapterC != null) {
                adapterC.setTransparent(data, isState);
            }
        }
    }
}
