// Routes of the profile: the credits summary (the company itself is served by companies-users.js).
module.exports = ({ route, collection, reply }) => {
  // Credits of the company: what is left of each credit type, and the totals.
  route('GET', 'credits/summary', (req) => {
    const companyId = req.query.company_id ?? req.user.company?.id;
    const credits = collection('credits').filter((c) => companyId === undefined || String(c.company_id) === String(companyId));
    const left = credits.map((c) => ({ credit_type_id: c.credit_type_id ?? c.id, credit_type: c.credit_type, credits_left: String(c.credits_left), credit_type_name: c.credit_type_name ?? null }));
    const totals = {};
    for (const c of credits) totals[c.credit_type] = (totals[c.credit_type] || 0) + Number(c.credits_count ?? c.credits_left);
    const total = Object.entries(totals).map(([type, count]) => ({ credit_type: type, credits_count: String(count) }));
    return reply(200, { success: true, data: { credits: { left, total } } });
  });
};
